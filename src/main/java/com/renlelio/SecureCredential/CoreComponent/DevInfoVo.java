/*
 * Holds the fields of one device-information result as a plain bean: callers fill it through the
 * setters and read it through the getters, and no method checks or changes a value.
 */
package com.renlelio.SecureCredential.CoreComponent;

/**
 * Device information filled by SKFGetDevInfo.
 */
public class DevInfoVo {
    /**
     * Until their setters run, the three strings are null and the three ints are 0, so an unfilled
     * object cannot be told apart from a device that reported zero capabilities.
     */
    private String manufacturer;
    private String label;
    private String serialNumber;
    /**
     * The capability values are stored as plain ints; nothing in this class reads or decodes them.
     */
    private int algSymCap;
    private int algAsymCap;
    private int algHashCap;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getAlgSymCap() {
        return algSymCap;
    }

    public void setAlgSymCap(int algSymCap) {
        this.algSymCap = algSymCap;
    }

    public int getAlgAsymCap() {
        return algAsymCap;
    }

    public void setAlgAsymCap(int algAsymCap) {
        this.algAsymCap = algAsymCap;
    }

    public int getAlgHashCap() {
        return algHashCap;
    }

    public void setAlgHashCap(int algHashCap) {
        this.algHashCap = algHashCap;
    }
}
