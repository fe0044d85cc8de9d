package com.ta.utdid2.device;

/**
 * Device identity as UTDevice hands it out.
 */
public class DeviceInfo {
    public String utdid;
}
