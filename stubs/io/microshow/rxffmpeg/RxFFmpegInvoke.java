// Stand-in for RxFFmpeg's RxFFmpegInvoke (RxFFmpeg, not served; no ffmpeg here): "runs" an ffmpeg
// command by copying its first input (-i) to its output (the last argument), reporting progress by
// bytes copied. An existing output is overwritten only with -y, as ffmpeg does.
package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.create(new FlowableOnSubscribe<RxFFmpegProgress>() {
            @Override
            public void subscribe(FlowableEmitter<RxFFmpegProgress> emitter) {
                try {
                    run(command, emitter);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Unlike ffmpeg, which encodes by the command's options, this stub reads only the value after
     * -i, a -y anywhere and the last argument, so {"ffmpeg","-i","a.mp4","-y","b.mp4"} just copies
     * a.mp4's bytes to b.mp4.
     */
    private static void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) throws IOException {
        List<String> args = Arrays.asList(command);
        int i = args.indexOf("-i");
        if (i < 0 || i + 1 >= args.size() - 1) {
            throw new IOException("no input or output in: " + String.join(" ", command));
        }
        File in = new File(args.get(i + 1));
        File out = new File(args.get(args.size() - 1));
        if (!in.isFile()) {
            throw new IOException(in + ": No such file or directory");
        }
        if (out.exists() && !args.contains("-y")) {
            throw new IOException("File '" + out + "' already exists");
        }
        long start = System.currentTimeMillis();
        long total = in.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            int n;
            while (!emitter.isCancelled() && (n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS,
                        (int) (done * 100 / Math.max(total, 1)), System.currentTimeMillis() - start));
            }
        }
        if (!emitter.isCancelled()) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, System.currentTimeMillis() - start));
        }
    }
}
