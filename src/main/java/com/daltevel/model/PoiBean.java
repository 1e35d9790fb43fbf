/*
 * Describes one point of interest: text fields, distance, accuracy, altitude, coordinates and a
 * TypePoi tag. fromJSON and toJSON convert it to and from JSON, writeToParcel, the Parcel
 * constructor and CREATOR carry it in Android parcels, and toString prints the JSON form. equals
 * and hashCode compare coordinates only, while compareTo orders by distance, so sorting and
 * de-duplicating use different keys.
 */
package com.daltevel.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiBean implements Parcelable, Comparable {

    private String name;
    private String typeDes;
    private String typeCode;
    private String address;
    private String uid;
    private String city;
    private String adcode;
    private String info;
    private int distance;
    private double accuracy;
    private double altitude;
    private double latitude;
    private double longitude;
    private TypePoi typePoi;
    /**
     * Reads every field with opt calls, so a missing key never throws. An absent string becomes
     * "", an absent distance becomes 0 and an absent double becomes NaN. The typePoi int is handed
     * to TypePoi.fromInt.
     */
    public void fromJSON(JSONObject data) {
        name = data.optString("name");
        typeDes = data.optString("typeDes");
        typeCode = data.optString("typeCode");
        address = data.optString("address");
        uid = data.optString("uid");
        city =data.optString("city");
        adcode = data.optString("adcode");
        info =data.optString("info");
        distance =data.optInt("distance");
        accuracy = data.optDouble("accuracy");
        altitude =data.optDouble("altitude");
        latitude = data.optDouble("latitude");
        longitude = data.optDouble("longitude");
        typePoi = TypePoi.fromInt(data.optInt("typePoi"));
    }

    /**
     * Writes the same keys that fromJSON reads. typePoi is stored through getInt(), not its
     * ordinal, and is left out when null. put throws JSONException on a NaN double, which happens
     * when fromJSON ran on data that lacked a coordinate key.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject parent = new JSONObject();
        parent.put("name",name);
        parent.put("typeDes",typeDes);
        parent.put("typeCode",typeCode);
        parent.put("address",address);
        parent.put("uid",uid);
        parent.put("city",city);
        parent.put("adcode",adcode);
        parent.put("info",info);
        parent.put("distance",distance);
        parent.put("accuracy",accuracy);
        parent.put("altitude",altitude);
        parent.put("latitude",latitude);
        parent.put("longitude",longitude);
        if (typePoi!=null)
        parent.put("typePoi",typePoi.getInt());
        return parent;
    }

    @Override
    public String toString() {
        // If toJSON throws, the stack trace is printed and Object's default text is returned
        // instead.
        try {
            return toJSON().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    public PoiBean() {
    }

    /**
     * These getters and setters map null to "", so callers reading through them never see null,
     * even when the parcel constructor stored null directly.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }



    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getAdcode() {
        return adcode == null ? "" : adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode == null ? "" : adcode;
    }

    public String getTypeCode() {
        return typeCode == null ? "" : typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode == null ? "" : typeCode;
    }

    public String getTypeDes() {
        return typeDes == null ? "" : typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes == null ? "" : typeDes;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info == null ? "" : info;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Only the latitude and longitude setters return this, so a point can be built as new
     * PoiBean().setLatitude(a).setLongitude(b).
     */
    public PoiBean setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public PoiBean setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }

    public void setTypePoi(TypePoi typePoi) {
        this.typePoi = typePoi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the order of reads in PoiBean(Parcel). Here typeCode
        // comes before typeDes, unlike the field declarations, and both sides agree on this.
        dest.writeString(this.name);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeDes);
        dest.writeString(this.address);
        dest.writeString(this.uid);
        dest.writeString(this.city);
        dest.writeString(this.adcode);
        dest.writeString(this.info);
        dest.writeInt(this.distance);
        dest.writeDouble(this.accuracy);
        dest.writeDouble(this.altitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // typePoi is written as its ordinal, with -1 for null, so reordering the TypePoi constants
        // changes what an already written parcel decodes to.
        dest.writeInt(this.typePoi == null ? -1 : this.typePoi.ordinal());
    }

    protected PoiBean(Parcel in) {
        this.name = in.readString();
        this.typeCode = in.readString();
        this.typeDes = in.readString();
        this.address = in.readString();
        this.uid = in.readString();
        this.city = in.readString();
        this.adcode = in.readString();
        this.info = in.readString();
        this.distance = in.readInt();
        this.accuracy = in.readDouble();
        this.altitude = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        int tmpTypePoi = in.readInt();
        // -1 restores null; any other value indexes TypePoi.values() directly.
        this.typePoi = tmpTypePoi == -1 ? null : TypePoi.values()[tmpTypePoi];
    }

    public static final Parcelable.Creator<PoiBean> CREATOR = new Parcelable.Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel source) {
            return new PoiBean(source);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on exact latitude and longitude, so two beans with different names
        // at the same point are equal. Because == is used, NaN never equals NaN, and a bean with
        // NaN coordinates equals only itself.
        if (obj == this) return true;
        if (obj instanceof PoiBean) {
            PoiBean p = (PoiBean) obj;
            return p.getLatitude() == this.getLatitude() && p.getLongitude() == this.getLongitude();
        }
        return false;
    }

    /**
     * Hashes the same two coordinates that equals compares; adding 0.0 turns -0.0 into 0.0, which
     * == counts as equal.
     */
    @Override
    public int hashCode() {
        return 31 * Double.hashCode(getLatitude() + 0.0) + Double.hashCode(getLongitude() + 0.0);
    }

    @Override
    public int compareTo(Object o) {
        // Orders by distance ascending: comparing a bean at 120 with one at 300 gives 120 - 300 =
        // -180, so the first sorts ahead. The argument is cast without a check, so anything other
        // than a PoiBean throws ClassCastException.
        return distance - ((PoiBean) o).getDistance();
    }
}
