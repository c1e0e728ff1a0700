package com.zendetor.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A code/value pair (dictionary entry, option, label); Parcelable so lists travel in a Bundle. */
public class CodeValueBean implements Parcelable {
    private String code;
    private String value;
    private boolean select;

    public CodeValueBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public CodeValueBean(String code, String value, boolean select) {
        this(code, value);
        this.select = select;
    }

    public String getCode() { return code; }
    public String getValue() { return value; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    /** The text a wheel picker shows for the row. */
    @Override
    public String toString() { return value; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(value);
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<CodeValueBean> CREATOR = new Creator<CodeValueBean>() {
        @Override
        public CodeValueBean createFromParcel(Parcel in) {
            return new CodeValueBean(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public CodeValueBean[] newArray(int size) { return new CodeValueBean[size]; }
    };
}
