package bumble.message;

import com.google.c.du;
import com.google.c.ep;
import com.google.c.eq;
import com.google.c.eu;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.h;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

/**
 * This phone as other phones see it in its Bluetooth payload. In bitField0: 0x01 deviceId, 0x02
 * deviceName, 0x04 model, 0x08 screenWidth, 0x10 screenHeight.
 */
public final class DeviceInfo extends ep {
    DeviceInfo(eq builder) {
        super(builder);
    }

    private DeviceInfo() {
        deviceId = "";
        deviceName = "";
        model = "";
    }

    DeviceInfo(l input, du extensionRegistry) throws eu {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0 |= 0x00000001;
                        deviceId = input.l().e();
                        break;
                    case 18:
                        bitField0 |= 0x00000002;
                        deviceName = input.l().e();
                        break;
                    case 26:
                        bitField0 |= 0x00000004;
                        model = input.l().e();
                        break;
                    case 32:
                        bitField0 |= 0x00000008;
                        screenWidth = input.g();
                        break;
                    case 40:
                        bitField0 |= 0x00000010;
                        screenHeight = input.g();
                        break;
                    default:
                        if (!a(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (eu e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new eu(e.getMessage()).a(this);
        } finally {
            G();
        }
    }

    public static fk PARSER = new DeviceInfoParser();
    private static final DeviceInfo defaultInstance = new DeviceInfo();
    int bitField0;
    String deviceId;
    String deviceName;
    String model;
    int screenWidth;
    int screenHeight;
    private int memoizedSerializedSize = -1;

    public static DeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static DeviceInfo parseFrom(byte[] data) throws eu {
        return (DeviceInfo) PARSER.b(data);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModel() {
        return model;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public boolean y() {
        return true;
    }

    @Override
    public void a(m output) throws IOException {
        z();
        if ((bitField0 & 0x00000001) == 0x00000001) output.a(1, h.a(deviceId));
        if ((bitField0 & 0x00000002) == 0x00000002) output.a(2, h.a(deviceName));
        if ((bitField0 & 0x00000004) == 0x00000004) output.a(3, h.a(model));
        if ((bitField0 & 0x00000008) == 0x00000008) output.a(4, screenWidth);
        if ((bitField0 & 0x00000010) == 0x00000010) output.a(5, screenHeight);
    }

    @Override
    public int z() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) size += m.c(1, h.a(deviceId));
        if ((bitField0 & 0x00000002) == 0x00000002) size += m.c(2, h.a(deviceName));
        if ((bitField0 & 0x00000004) == 0x00000004) size += m.c(3, h.a(model));
        if ((bitField0 & 0x00000008) == 0x00000008) size += m.e(4, screenWidth);
        if ((bitField0 & 0x00000010) == 0x00000010) size += m.e(5, screenHeight);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public fk e() {
        return PARSER;
    }

    public static DeviceInfoBuilder newBuilder() { return DeviceInfoBuilder.create(); }
    @Override public fh D() { return toBuilder(); }
    public DeviceInfoBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}
