package com.zendetor.job.utils;

public class PhoneFormatCheckUtils {
    /** 13812345678 -> 138****5678; shorter numbers are returned as they are. */
    public static String hidePhone(String phone) {
        // null gives "". The 7-character minimum keeps the first three and last four characters
        // from overlapping.
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
