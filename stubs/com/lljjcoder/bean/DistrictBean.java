// Stand-in for citypicker's DistrictBean (not served): a district (JSON fields id, name); it
// travels in Intents and is copied with clone().
package com.lljjcoder.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A district with an id and a name, written to and read back from a Parcel in that order; clone()
 * gives a shallow field-by-field copy.
 */
public class DistrictBean implements Parcelable, Cloneable {

    private String id;
    private String name;

    public DistrictBean() {
    }

    protected DistrictBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public DistrictBean clone() throws CloneNotSupportedException {
        return (DistrictBean) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel in) {
            return new DistrictBean(in);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };
}
