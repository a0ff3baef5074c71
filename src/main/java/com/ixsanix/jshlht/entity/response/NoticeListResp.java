package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.Notice;

import java.util.List;

/**
 * Response whose data is the list of notices. Code 1204 (no notice) also counts as success for NoticeModel; data is then empty or null.
 */
public class NoticeListResp extends BaseResp implements Parcelable {

    private List<Notice> data;

    public List<Notice> getData() {
        return data;
    }

    public void setData(List<Notice> data) {
        this.data = data;
    }

    public NoticeListResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    /**
     * Reads in write order: the BaseResp fields, then the list. A null list stays null.
     */
    protected NoticeListResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(Notice.CREATOR);
    }

    public static final Creator<NoticeListResp> CREATOR = new Creator<NoticeListResp>() {
        @Override
        public NoticeListResp createFromParcel(Parcel source) {
            return new NoticeListResp(source);
        }

        @Override
        public NoticeListResp[] newArray(int size) {
            return new NoticeListResp[size];
        }
    };
}
