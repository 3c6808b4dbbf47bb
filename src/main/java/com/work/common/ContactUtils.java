package com.work.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.work.model.bean.MyContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's contacts (needs READ_CONTACTS): one entry per phone number, with the name,
 * the number without spaces or dashes, and the pinyin initial of the name ("#" when it has none).
 */
public class ContactUtils {

    public static List<MyContacts> getAllContacts(Context context) {
        List<MyContacts> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                MyContacts contact = new MyContacts();
                contact.name = cursor.getString(0);
                String number = cursor.getString(1);
                contact.phone = number == null ? null : number.replace(" ", "").replace("-", "");
                String initials = ChineseUtils.getPinYinHeadChar(contact.name);
                contact.pinyin = initials.isEmpty() ? "#" : initials.substring(0, 1);
                list.add(contact);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
