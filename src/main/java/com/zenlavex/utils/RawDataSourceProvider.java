/*
 * Serves media bytes to ijkplayer's IMediaDataSource from an AssetFileDescriptor that the
 * ContentResolver opens for a Uri. create opens the descriptor. getSize reads the whole stream
 * into memory on its first call and reports a size. readAt copies slices out of that in-memory
 * array, and close releases the descriptor and drops the bytes.
 */
package com.zenlavex.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {
    private byte[] mMediaBytes;

    private AssetFileDescriptor mDescriptor;

    /**
     * Only stores the descriptor; nothing is read until getSize runs.
     */
    public RawDataSourceProvider(AssetFileDescriptor assetFileDescriptor){
        this.mDescriptor = assetFileDescriptor;
    }

    /**
     * Returns null when the Uri cannot be opened; the FileNotFoundException is only printed, so
     * callers must check for null.
     */
    public static RawDataSourceProvider create(Context context, Uri uri){
        try {
            AssetFileDescriptor assetFileDescriptor = context.getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            return new RawDataSourceProvider(assetFileDescriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 and collects them in a growing buffer, so
     * the whole content ends up in one array in memory.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void close() throws IOException {
        // The null check makes a second close, or a close after the fields were cleared, a no-op
        // for the descriptor.
        if(mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The size reported is the descriptor's length, or the loaded byte count when that length
        // is unknown. readAt needs this method to have run first, because only here is
        // mMediaBytes filled.
        long assetSize = mDescriptor.getLength();
        if (mMediaBytes == null) {
            InputStream is = null;
            is = mDescriptor.createInputStream();
            mMediaBytes = readBytes(is);
        }
        if (assetSize < 0) {
            assetSize = mMediaBytes.length;
        }
        return assetSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Returns -1 as end of data once position reaches the loaded length; for 100 loaded bytes,
        // position 100 gives -1.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // Clamps a read that runs past the end: with 100 bytes, position 90 and size 20, lastSize
        // is 10, so 10 bytes are copied and 10 is returned.
        if ((position + size) > mMediaBytes.length) {
            int lastSize = ((int) (mMediaBytes.length - position));
            if (lastSize > buffer.length) {
                size = buffer.length;
            } else {
                size = lastSize;
            }
        }
        System.arraycopy(mMediaBytes, (int) (position), buffer, offset, size);
        return size;
    }
}
