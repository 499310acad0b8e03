/*
 * Writes a new local contact and reads back every contact with its phone numbers through the
 * contacts content provider. addContact first inserts an empty raw contact to get its ID, then
 * attaches a name row and a mobile phone row to that ID in the data table, so the three inserts
 * must run in this order. getContactList walks the contacts table and runs one phone query per
 * contact. It returns an empty list when there are no contacts and null when anything throws.
 */
package com.torlalia.jsbridge.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torlalia.jsbridge.bean.ContactInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录工具类
 */
public class ContactUtils {
    //添加联系人
    public static void addContact(Context context, String name, String phone) {
        ContentResolver resolver = context.getContentResolver();

        //创建一个空的ContentValues
        ContentValues values = new ContentValues();
        // A null account type and name make the raw contact a local one, not tied to any synced
        // account.
        values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        //向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // This ID links the data rows that follow, so they cannot be inserted before it exists.
        long rawContactId = ContentUris.parseId(rawContactUri);
        //清空Values
        values.clear();

        //往data表中添加姓名
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
        // For the name row, data1 holds the display name.
        values.put("data1", name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();

        //往data表中添加电话
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        //内容类型
        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
        values.put("data1", phone);
        // For the phone row, data1 is the number and data2 its type, here mobile.
        values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    public static List<ContactInfoBean> getContactList(Context context){
        try {
            List<ContactInfoBean> beans = new ArrayList<>();
            ContentResolver resolver = context.getContentResolver();
            // A null projection and selection return all columns of every contact.
            Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                do {
                    ContactInfoBean contactInfoBean = new ContactInfoBean();
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    contactInfoBean.setName(contactName);

                    //根据查询到的联系人id，查询该联系人的电话号码
                    Cursor dataCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,"contact_id = "+id,null,null);
                    // If the phone query returns null, the bean's phone list is left unset; a
                    // contact with no numbers gets an empty list.
                    if(dataCursor!=null){
                        List<String> phoneNumbers = new ArrayList<>();
                        while(dataCursor.moveToNext()){
                            String phoneNumber = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                            phoneNumbers.add(phoneNumber);
                        }
                        dataCursor.close();
                        contactInfoBean.setPhoneNumber(phoneNumbers);
                    }
                    beans.add(contactInfoBean);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            return beans;
        } catch (Exception e) {
           // Any failure, such as a missing contacts permission, lands here and the method returns
           // null instead of a partial list.
           e.printStackTrace();
        }
        return null;
    }
}
