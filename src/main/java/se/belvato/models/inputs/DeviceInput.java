/*
 * Two public string fields, device id and device type.
 */
package se.belvato.models.inputs;

public class DeviceInput {
    public String deviceId;
    public String deviceType;
}
