/*
 * Mutable state for one connected device: connection details, an hour/minute pair, feature
 * switches, stored heights, unit and collision sensitivities. Nearly every member is a plain
 * getter or setter that stores and returns values unchanged. The one method with logic,
 * setUpOrDownSensitivity, parses a hex reply string and maps two raw readings onto sensitivity
 * levels 1 to 3.
 */
package com.norverio.econtrol.bean;

import android.bluetooth.BluetoothDevice;

public class User {
    private String connectName;//连接名称
    private int connectType;//连接类型

    /**
     * No range check is applied; any int is stored as given.
     */
    private int hour;
    private int minutes;

    private boolean lowPowerSwitch;//低功耗模式开关标签

    private boolean sedentaryRemind;//久坐提醒开关标签

    private boolean connectState;//蓝牙的连接状态
    /**
     * The field name starts with an uppercase letter, so setBleOrWifi can assign it without this.
     */
    private int BleOrWifi;//连接方式蓝牙或wifi

    private BluetoothDevice bluetoothDevice;//蓝牙设备实体

    /**
     * Heights are Strings stored verbatim; no parsing or unit conversion happens in this class, so
     * their format is whatever the caller supplies.
     */
    private String deskHigh;//高度
    private String setHigh1;//记忆高度1
    private String setHigh2;//记忆高度2
    private String setHigh3;//记忆高度3

    private String standHigh;//站立高度
    private String sitHigh;//坐高
    private String highest;//最高高度

    private String basicHigh;//基础高度

    private String highNormal;//普通模式高度
    private String setNormalHigh1;//记忆高度1
    private String setNormalHigh2;//记忆高度2
    private String setNormalHigh3;//记忆高度3

    private String resetLowestHeight;//复位最低高度

    private int unit;//单位

    /**
     * setUpOrDownSensitivity only ever writes 1, 2 or 3 here; the field stays 0 until a reading
     * above 10 arrives or the setter is called directly.
     */
    private int upCollisionSensitivity;//上升碰撞感应

    /**
     * Filled by the same rules as upCollisionSensitivity, from a different part of the reply.
     */
    private int downCollisionSensitivity;//下降碰撞感应


    private String errCode;//错误代码

    private int nowSet;//当前记忆高度



    /**
     * Expects a hex string of at least 26 characters; the four-digit fields at indices 6 to 9 and
     * 22 to 25 each give a raw value from 0 to 65535.
     */
    public void setUpOrDownSensitivity(String bleData){
        try {
            // Example: characters 6 to 9 reading 0019 give 25, which falls in the 20 to 49 band,
            // so the up level becomes 2.
            int up= Integer.parseInt(bleData.substring(6,10),16);

            // Both values are parsed before either setter runs, so a bad down field leaves the up
            // level unchanged as well.
            int down=Integer.parseInt(bleData.substring(22,26),16);

            // The bands are 11 to 19, 20 to 49 and 50 upward; a value of 10 or less matches no
            // branch and keeps the previous level.
            if (up>10&&up<20){
                setUpCollisionSensitivity(1);
            }else if (up>=20&&up<50){
                setUpCollisionSensitivity(2);
            }else if (up>=50){
                setUpCollisionSensitivity(3);
            }

            // The same bands are applied independently here; e.g. a down field of 0032 is 50 and
            // yields level 3.
            if (down>10&&down<20){
                setDownCollisionSensitivity(1);
            }else if (down>=20&&down<50){
                setDownCollisionSensitivity(2);
            }else if (down>=50){
                setDownCollisionSensitivity(3);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public int getBleOrWifi() {
        return BleOrWifi;
    }

    public void setBleOrWifi(int bleOrWifi) {
        BleOrWifi = bleOrWifi;
    }

    public String getConnectName() {
        return connectName;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }

    public boolean isConnectState() {
        return connectState;
    }

    public void setConnectState(boolean connectState) {
        this.connectState = connectState;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public String getDeskHigh() {
        return deskHigh;
    }

    public void setDeskHigh(String deskHigh) {
        this.deskHigh = deskHigh;
    }

    public String getSetHigh1() {
        return setHigh1;
    }

    public void setSetHigh1(String setHigh1) {
        this.setHigh1 = setHigh1;
    }

    public String getSetHigh2() {
        return setHigh2;
    }

    public void setSetHigh2(String setHigh2) {
        this.setHigh2 = setHigh2;
    }

    public String getSetHigh3() {
        return setHigh3;
    }

    public void setSetHigh3(String setHigh3) {
        this.setHigh3 = setHigh3;
    }

    public String getStandHigh() {
        return standHigh;
    }

    public void setStandHigh(String standHigh) {
        this.standHigh = standHigh;
    }

    public String getSitHigh() {
        return sitHigh;
    }

    public void setSitHigh(String sitHigh) {
        this.sitHigh = sitHigh;

    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public boolean isLowPowerSwitch() {
        return lowPowerSwitch;
    }

    public void setLowPowerSwitch(boolean lowPowerSwitch) {
        this.lowPowerSwitch = lowPowerSwitch;
    }

    public String getBasicHigh() {
        return basicHigh;
    }

    public void setBasicHigh(String basicHigh) {
        this.basicHigh = basicHigh;
    }

    public String getResetLowestHeight() {
        return resetLowestHeight;
    }

    public void setResetLowestHeight(String resetLowestHeight) {
        this.resetLowestHeight = resetLowestHeight;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public int getUpCollisionSensitivity() {
        return upCollisionSensitivity;
    }

    public void setUpCollisionSensitivity(int upCollisionSensitivity) {
        this.upCollisionSensitivity = upCollisionSensitivity;
    }

    public int getDownCollisionSensitivity() {
        return downCollisionSensitivity;
    }

    public void setDownCollisionSensitivity(int downCollisionSensitivity) {
        this.downCollisionSensitivity = downCollisionSensitivity;
    }

    public boolean isSedentaryRemind() {
        return sedentaryRemind;
    }

    public void setSedentaryRemind(boolean sedentaryRemind) {
        this.sedentaryRemind = sedentaryRemind;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getHighNormal() {
        return highNormal;
    }

    public void setHighNormal(String highNormal) {
        this.highNormal = highNormal;
    }

    public String getSetNormalHigh1() {
        return setNormalHigh1;
    }

    public void setSetNormalHigh1(String setNormalHigh1) {
        this.setNormalHigh1 = setNormalHigh1;
    }

    public String getSetNormalHigh2() {
        return setNormalHigh2;
    }

    public void setSetNormalHigh2(String setNormalHigh2) {
        this.setNormalHigh2 = setNormalHigh2;
    }

    public String getSetNormalHigh3() {
        return setNormalHigh3;
    }

    public void setSetNormalHigh3(String setNormalHigh3) {
        this.setNormalHigh3 = setNormalHigh3;
    }

    public int getNowSet() {
        return nowSet;
    }

    public void setNowSet(int nowSet) {
        this.nowSet = nowSet;
    }

    /**
     * The reference is stored as given, and null is accepted.
     */
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }
}
