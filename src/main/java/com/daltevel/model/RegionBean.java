/*
 * Holds a named region whose child names are stored twice: as plain strings in child, and as
 * RegionChildBean objects in childBeans that also carry a selection flag. JSON keeps only the
 * strings, under "a" for the name and "b" for the comma-joined children. Parcels carry both lists,
 * so selection survives parcelling but not a JSON round-trip.
 */
package com.daltevel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltevel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionBean implements Parcelable {

    private String name;
    private List<String> child;
    private List<RegionChildBean> childBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;

    }

    public List<String> getChild() {
        return child;
    }

    /**
     * Appends one RegionChildBean per string to any existing childBeans instead of replacing them,
     * so two calls with the same list leave each name there twice. A null list leaves childBeans
     * untouched.
     */
    public RegionBean setChild(List<String> child) {
        this.child = child;
        if (child!=null) {
            if (childBeans == null) {
                childBeans = new ArrayList<>();
            }
            for (int i = 0; i < child.size(); i++) {
                childBeans.add(new RegionChildBean().setName(child.get(i)));
            }
        }
        return this;
    }

    public List<RegionChildBean> getChildBeans() {
        return childBeans;
    }

    /**
     * Sets childBeans alone and leaves child as it was, so the two lists can differ afterwards.
     */
    public RegionBean setChildBeans(List<RegionChildBean> childBeans) {
        this.childBeans = childBeans;
        return this;
    }

    /**
     * Unlike setChild, this starts a fresh childBeans list, so earlier selection flags are dropped
     * and every rebuilt child starts unselected. Arrays.asList returns a fixed-size list, so a
     * later add or remove on child throws UnsupportedOperationException.
     */
    public void fromJSON(JSONObject data) {
        name = data.optString("a");
        child = Arrays.asList(StringUtils.split(data.optString("b"), ","));
        childBeans = new ArrayList<>();
        if(child!=null)
        {
            for (int i = 0; i <child.size(); i++) {
                childBeans.add(new RegionChildBean().setName(child.get(i)));
            }
        }

    }

    public JSONObject toJSON() throws JSONException {
        JSONObject parent =new JSONObject();
        parent.put("a",name);
        parent.put("b", StringUtils.join(child,","));
        return parent;
    }

    public RegionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // RegionBean(Parcel) reads in the same order: name, the child strings, then childBeans
        // through RegionChildBean.CREATOR.
        dest.writeString(this.name);
        dest.writeStringList(this.child);
        dest.writeTypedList(this.childBeans);
    }

    protected RegionBean(Parcel in) {
        this.name = in.readString();
        this.child = in.createStringArrayList();
        this.childBeans = in.createTypedArrayList(RegionChildBean.CREATOR);
    }

    public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel source) {
            return new RegionBean(source);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };
}
