package bumble.assets.proto;

import com.google.c.cy;
import com.google.c.dj;
import com.google.c.eh;

public final class BumbleProtos {
    static cy deviceDescriptor;
    static eh deviceFieldAccessorTable;
    static cy assetDescriptor;
    static eh assetFieldAccessorTable;
    static cy presenceDescriptor;
    static eh presenceFieldAccessorTable;
    static cy presenceListDescriptor;
    static eh presenceListFieldAccessorTable;
    static cy assetWrapperDescriptor;
    static eh assetWrapperFieldAccessorTable;
    static cy locationDescriptor;
    static eh locationFieldAccessorTable;
    static cy deviceListDescriptor;
    static eh deviceListFieldAccessorTable;
    static cy toDeviceIdDescriptor;
    static eh toDeviceIdFieldAccessorTable;
    static cy assetListDescriptor;
    static eh assetListFieldAccessorTable;
    static cy setPushTokenRequestDescriptor;
    static eh setPushTokenRequestFieldAccessorTable;
    static cy assetFlagDescriptor;
    static eh assetFlagFieldAccessorTable;
    static cy actionDescriptor;
    static eh actionFieldAccessorTable;
    static cy uploadAssetRequestDescriptor;
    static eh uploadAssetRequestFieldAccessorTable;
    static cy inappropriateAssetRequestDescriptor;
    static eh inappropriateAssetRequestFieldAccessorTable;
    static cy requestWrapperDescriptor;
    static eh requestWrapperFieldAccessorTable;
    static cy discoverRequestDescriptor;
    static eh discoverRequestFieldAccessorTable;
    static cy timeBucketDescriptor;
    static eh timeBucketFieldAccessorTable;
    static cy presenceResponseDescriptor;
    static eh presenceResponseFieldAccessorTable;
    static dj fileDescriptor;

    public static dj getDescriptor() {
        return fileDescriptor;
    }

    // Builds the file descriptor; DescriptorAssigner fills in the message descriptors.
    static {
        String[] descriptorData = new String[]{"",
                "",
                "",
                "",
                "",
                ""};
        DescriptorAssigner assigner = new DescriptorAssigner();
        dj.a(descriptorData, new dj[0], assigner);
    }
}
