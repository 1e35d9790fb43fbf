/*
 * Holds the state of one satellite as seen by a receiver: its place in the sky, its signal
 * strength, and flags for almanac data, ephemeris data and use in the fix. Each constructor fills
 * a different subset of fields, and fields a constructor skips keep their defaults, so which
 * identity and signal fields mean anything depends on how the object was built. Setters fill in
 * sbasType and the carrier frequency afterwards, and the whole state travels through a Parcel.
 */
package com.daltevel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SatelliteInfo implements Parcelable {
    /**
     * 卫星的伪随机数编号
     */
    int svid;

    /**
     * 卫星的来源   GPS,GLONASS,GALILEO,BEIDOU,SBAS,QZSS等 类型顺序
     */
    int type;
    /**
     * 卫星的仰角
     */
    float elevationDegrees;

    /*卫星的方位角*/
    float azimuthDegrees;
    /**
     * 卫星的信噪比 dB
     */
    float cn0DbHz;
    /**
     * 是否有历书数据
     */
    boolean hasAlmanacData;
    /**
     * 是否有星历数据
     */
    boolean hasEphemerisData;
    /**
     * 是否用于了解决
     */
    boolean usedInFix;
    /**
     * 系统来源
     */
    String sbasType = "";
    /**
     * 是否有卫星频率
     */
    public boolean hasCarrierFrequencyHz = false;
    /**
     * 卫星频率
     */
    float carrierFrequencyHz = 0;
    /**
     * 卫星的伪随机数编号
     */
    int prn = 0;
    /**
     * 卫星的信噪比
     */
    float snr = 0;

    /**
     * Leaves every identity, signal and flag field at its default: 0, false, and "" for sbasType.
     */
    public SatelliteInfo(float elevationDegrees, float azimuthDegrees) {
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
    }

    /**
     * Fills prn and snr but leaves svid, type and cn0DbHz at 0, so objects built this way are read
     * through getPrn and getSnr.
     */
    public SatelliteInfo(int prn, float snr, float elevationDegrees, float azimuthDegrees, boolean hasAlmanacData, boolean hasEphemerisData, boolean usedInFix) {
        this.prn = prn;
        this.snr = snr;
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
        this.hasAlmanacData = hasAlmanacData;
        this.hasEphemerisData = hasEphemerisData;
        this.usedInFix = usedInFix;
    }

    /**
     * Fills svid, type and cn0DbHz but leaves prn and snr at their 0 defaults.
     */
    public SatelliteInfo(int svid, int type, float elevationDegrees, float azimuthDegrees, float cn0DbHz, boolean hasAlmanacData, boolean hasEphemerisData, boolean usedInFix) {
        this.svid = svid;
        this.type = type;
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
        this.cn0DbHz = cn0DbHz;
        this.hasAlmanacData = hasAlmanacData;
        this.hasEphemerisData = hasEphemerisData;
        this.usedInFix = usedInFix;
    }


    public String getSbasType() {
        return sbasType;
    }

    public SatelliteInfo setSbasType(String sbasType) {
        this.sbasType = sbasType;
        return this;
    }

    /**
     * The flag and carrierFrequencyHz are set separately and nothing here keeps them in step; the
     * frequency stays 0 until it is set.
     */
    public boolean isHasCarrierFrequencyHz() {
        return hasCarrierFrequencyHz;
    }

    public SatelliteInfo setHasCarrierFrequencyHz(boolean hasCarrierFrequencyHz) {
        this.hasCarrierFrequencyHz = hasCarrierFrequencyHz;
        return this;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }

    public SatelliteInfo setCarrierFrequencyHz(float carrierFrequencyHz) {
        this.carrierFrequencyHz = carrierFrequencyHz;
        return this;
    }

    public int getPrn() {
        return prn;
    }

    public SatelliteInfo setPrn(int prn) {
        this.prn = prn;
        return this;
    }

    public float getSnr() {
        return snr;
    }

    public SatelliteInfo setSnr(float snr) {
        this.snr = snr;
        return this;
    }

    public int getSvid() {
        return svid;
    }

    public void setSvid(int svid) {
        this.svid = svid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getElevationDegrees() {
        return elevationDegrees;
    }

    public void setElevationDegrees(float elevationDegrees) {
        this.elevationDegrees = elevationDegrees;
    }

    public float getAzimuthDegrees() {
        return azimuthDegrees;
    }

    public void setAzimuthDegrees(float azimuthDegrees) {
        this.azimuthDegrees = azimuthDegrees;
    }

    public float getCn0DbHz() {
        return cn0DbHz;
    }

    public void setCn0DbHz(float cn0DbHz) {
        this.cn0DbHz = cn0DbHz;
    }

    public boolean isHasAlmanacData() {
        return hasAlmanacData;
    }

    public void setHasAlmanacData(boolean hasAlmanacData) {
        this.hasAlmanacData = hasAlmanacData;
    }

    public boolean isHasEphemerisData() {
        return hasEphemerisData;
    }

    public void setHasEphemerisData(boolean hasEphemerisData) {
        this.hasEphemerisData = hasEphemerisData;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public void setUsedInFix(boolean usedInFix) {
        this.usedInFix = usedInFix;
    }


    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 13 fields are written, each boolean as one byte. SatelliteInfo(Parcel) must read
        // them back in exactly this order and type, or every later field is misread.
        dest.writeInt(this.svid);
        dest.writeInt(this.type);
        dest.writeFloat(this.elevationDegrees);
        dest.writeFloat(this.azimuthDegrees);
        dest.writeFloat(this.cn0DbHz);
        dest.writeByte(this.hasAlmanacData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasEphemerisData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.usedInFix ? (byte) 1 : (byte) 0);
        dest.writeString(this.sbasType);
        dest.writeByte(this.hasCarrierFrequencyHz ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.carrierFrequencyHz);
        dest.writeInt(this.prn);
        dest.writeFloat(this.snr);
    }

    protected SatelliteInfo(Parcel in) {
        this.svid = in.readInt();
        this.type = in.readInt();
        this.elevationDegrees = in.readFloat();
        this.azimuthDegrees = in.readFloat();
        this.cn0DbHz = in.readFloat();
        this.hasAlmanacData = in.readByte() != 0;
        this.hasEphemerisData = in.readByte() != 0;
        this.usedInFix = in.readByte() != 0;
        // This can read back null if sbasType was set to null before writing, even though the
        // field starts as "".
        this.sbasType = in.readString();
        this.hasCarrierFrequencyHz = in.readByte() != 0;
        this.carrierFrequencyHz = in.readFloat();
        this.prn = in.readInt();
        this.snr = in.readFloat();
    }

    public static final Creator<SatelliteInfo> CREATOR = new Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel source) {
            return new SatelliteInfo(source);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };
}
