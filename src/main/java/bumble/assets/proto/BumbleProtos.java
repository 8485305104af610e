/*
 * Holds the static descriptor and reflection accessor table for each of eighteen message types in
 * one protobuf file, plus the file descriptor itself. The static block passes the serialized
 * descriptor to the protobuf runtime. The runtime builds the FileDescriptor and calls
 * DescriptorAssigner, which sets every field here. Message classes then read their accessor table
 * from these fields. Reading any of these static fields first triggers this class's
 * initialization, so the tables are set before the messages use them.
 */
package bumble.assets.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class BumbleProtos {
    static Descriptors.Descriptor deviceDescriptor;
    static GeneratedMessage.FieldAccessorTable deviceFieldAccessorTable;
    static Descriptors.Descriptor assetDescriptor;
    static GeneratedMessage.FieldAccessorTable assetFieldAccessorTable;
    static Descriptors.Descriptor presenceDescriptor;
    static GeneratedMessage.FieldAccessorTable presenceFieldAccessorTable;
    static Descriptors.Descriptor presenceListDescriptor;
    static GeneratedMessage.FieldAccessorTable presenceListFieldAccessorTable;
    static Descriptors.Descriptor assetWrapperDescriptor;
    static GeneratedMessage.FieldAccessorTable assetWrapperFieldAccessorTable;
    static Descriptors.Descriptor locationDescriptor;
    static GeneratedMessage.FieldAccessorTable locationFieldAccessorTable;
    static Descriptors.Descriptor deviceListDescriptor;
    static GeneratedMessage.FieldAccessorTable deviceListFieldAccessorTable;
    static Descriptors.Descriptor toDeviceIdDescriptor;
    static GeneratedMessage.FieldAccessorTable toDeviceIdFieldAccessorTable;
    static Descriptors.Descriptor assetListDescriptor;
    static GeneratedMessage.FieldAccessorTable assetListFieldAccessorTable;
    static Descriptors.Descriptor setPushTokenRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable setPushTokenRequestFieldAccessorTable;
    static Descriptors.Descriptor assetFlagDescriptor;
    static GeneratedMessage.FieldAccessorTable assetFlagFieldAccessorTable;
    static Descriptors.Descriptor actionDescriptor;
    static GeneratedMessage.FieldAccessorTable actionFieldAccessorTable;
    static Descriptors.Descriptor uploadAssetRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable uploadAssetRequestFieldAccessorTable;
    static Descriptors.Descriptor inappropriateAssetRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable inappropriateAssetRequestFieldAccessorTable;
    static Descriptors.Descriptor requestWrapperDescriptor;
    static GeneratedMessage.FieldAccessorTable requestWrapperFieldAccessorTable;
    static Descriptors.Descriptor discoverRequestDescriptor;
    static GeneratedMessage.FieldAccessorTable discoverRequestFieldAccessorTable;
    static Descriptors.Descriptor timeBucketDescriptor;
    static GeneratedMessage.FieldAccessorTable timeBucketFieldAccessorTable;
    static Descriptors.Descriptor presenceResponseDescriptor;
    static GeneratedMessage.FieldAccessorTable presenceResponseFieldAccessorTable;
    static Descriptors.FileDescriptor fileDescriptor;

    /**
     * DescriptorAssigner sets fileDescriptor before its first call to this method, so every lookup
     * it makes through here sees the newly built descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    // Builds the file descriptor; DescriptorAssigner fills in the message descriptors.
    static {
        // The runtime joins these string pieces into one serialized descriptor before it parses
        // them.
        String[] descriptorData = new String[]{"",
                "",
                "",
                "",
                "",
                ""};
        // The assigner is handed to the runtime, which calls assignDescriptors once the
        // FileDescriptor has been built from the data.
        DescriptorAssigner assigner = new DescriptorAssigner();
        // The empty dependency array declares that this file imports no other descriptor files.
        // The build parses the data, then calls assigner.assignDescriptors with the result.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
