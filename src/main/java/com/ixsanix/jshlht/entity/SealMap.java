/*
 * Wraps a map from string keys to SealParam values and parcels it by hand, as a count followed by
 * key and value pairs. The Parcel constructor always builds a new HashMap, so a null map reads
 * back as an empty one.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SealMap implements Parcelable
{
    private Map<String, SealParam> sealMap;

    public SealMap()
    {

    }

    public Map<String, SealParam> getSealMap()
    {
        return sealMap;
    }

    public void setSealMap(Map<String, SealParam> sealMap)
    {
        this.sealMap = sealMap;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (this.sealMap != null)
        {
            // For a map of two entries the stream is 2, key1, param1, key2, param2. HashMap
            // iteration order is unspecified, but that does not matter because the reader rebuilds
            // a map rather than a sequence.
            dest.writeInt(sealMap.size());
            for (Map.Entry<String, SealParam> entry : this.sealMap.entrySet())
            {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        else
        {
            dest.writeInt(0);
        }
    }

    protected SealMap(Parcel in)
    {
        int size = in.readInt();
        this.sealMap = new HashMap<String, SealParam>(size);
        for (int i = 0; i < size; i++)
        {
            String key = in.readString();
            // The SealParam class loader lets readParcelable resolve the class name that
            // writeParcelable recorded before each value. A null marker yields a null value under
            // this key.
            SealParam value = in.readParcelable(SealParam.class.getClassLoader());
            this.sealMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<SealMap> CREATOR = new Parcelable.Creator<SealMap>()
    {
        @Override
        public SealMap createFromParcel(Parcel source)
        {
            return new SealMap(source);
        }

        @Override
        public SealMap[] newArray(int size)
        {
            return new SealMap[size];
        }
    };
}
