/*
 * Callback that the protobuf runtime calls once the file descriptor is built; it wires the result
 * into the static fields of BumbleProtos. For each message type it takes the descriptor at a fixed
 * index in declaration order. It then creates a FieldAccessorTable from a list of camel-case field
 * names. The runtime matches those names against accessor methods on the message and builder
 * classes when ensureFieldAccessorsInitialized first runs. Both the index order and the name order
 * have to agree with the descriptor; otherwise a table describes a different message or field.
 */
package bumble.assets.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
        // Assigned first because every later line reads it back through getDescriptor().
        BumbleProtos.fileDescriptor = fileDescriptor;
        // Indices 0 to 17 follow the order in which the message types are declared in the
        // descriptor. An index that is out of step would pair a descriptor with the wrong accessor
        // table.
        BumbleProtos.deviceDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(0);
        // The runtime turns each name into method names such as getDeviceId and hasDeviceId, so
        // the spelling has to match the methods on the message and builder classes.
        BumbleProtos.deviceFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.deviceDescriptor, new String[]{"DeviceId", "DeviceName"});
        BumbleProtos.assetDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(1);
        // One name per field, in the descriptor's field order; the position in this array, not the
        // name alone, decides which field each accessor reads.
        BumbleProtos.assetFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.assetDescriptor, new String[]{"AssetId", "DeviceId", "DeviceName", "CreationTime", "SharedWithDeviceIds", "LatDegrees", "LngDegrees", "Url"});
        BumbleProtos.presenceDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(2);
        BumbleProtos.presenceFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.presenceDescriptor, new String[]{"DeviceId", "DeviceName", "PresentAtMillis", "LatDegrees", "LngDegrees"});
        BumbleProtos.presenceListDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(3);
        BumbleProtos.presenceListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.presenceListDescriptor, new String[]{"Presences"});
        BumbleProtos.assetWrapperDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(4);
        // The single name Asset matches hasAsset and getAsset on AssetMessage, which reads this
        // table through assetWrapperFieldAccessorTable.
        BumbleProtos.assetWrapperFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.assetWrapperDescriptor, new String[]{"Asset"});
        BumbleProtos.locationDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(5);
        BumbleProtos.locationFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.locationDescriptor, new String[]{"LatDegrees", "LngDegrees"});
        BumbleProtos.deviceListDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(6);
        BumbleProtos.deviceListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.deviceListDescriptor, new String[]{"Devices"});
        BumbleProtos.toDeviceIdDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(7);
        BumbleProtos.toDeviceIdFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.toDeviceIdDescriptor, new String[]{"ToDeviceId"});
        BumbleProtos.assetListDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(8);
        BumbleProtos.assetListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.assetListDescriptor, new String[]{"Assets"});
        BumbleProtos.setPushTokenRequestDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(9);
        BumbleProtos.setPushTokenRequestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.setPushTokenRequestDescriptor, new String[]{"DeviceId", "", "ProdIosApnToken", "AndroidGcmToken"});
        BumbleProtos.assetFlagDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(10);
        BumbleProtos.assetFlagFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.assetFlagDescriptor, new String[]{"AssetId", "Reason"});
        BumbleProtos.actionDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(11);
        BumbleProtos.actionFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.actionDescriptor, new String[]{"Action", "SetPresenceRequest", "SetPushTokenRequest", "UploadAssetRequest", "DiscoverRequest", "DownloadAssetsRequest", "InappropriateAssetRequest"});
        BumbleProtos.uploadAssetRequestDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(12);
        // Asset and Jpeg line up with fields 1 and 2 that UploadAssetRequest parses, and with its
        // getAsset/hasAsset and getJpeg/hasJpeg methods.
        BumbleProtos.uploadAssetRequestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.uploadAssetRequestDescriptor, new String[]{"Asset", "Jpeg"});
        BumbleProtos.inappropriateAssetRequestDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(13);
        BumbleProtos.inappropriateAssetRequestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.inappropriateAssetRequestDescriptor, new String[]{"AssetId", "Reason", "Jpeg"});
        BumbleProtos.requestWrapperDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(14);
        BumbleProtos.requestWrapperFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.requestWrapperDescriptor, new String[]{"Type", "SetPresence", "UploadJpegRequest"});
        BumbleProtos.discoverRequestDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(15);
        BumbleProtos.discoverRequestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.discoverRequestDescriptor, new String[]{"LatDegrees", "LngDegrees"});
        BumbleProtos.timeBucketDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(16);
        BumbleProtos.timeBucketFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.timeBucketDescriptor, new String[]{"TimeSeconds", "BucketId", "Cell", "Location"});
        BumbleProtos.presenceResponseDescriptor = (Descriptors.Descriptor)BumbleProtos.getDescriptor().getMessageTypes().get(17);
        BumbleProtos.presenceResponseFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(BumbleProtos.presenceResponseDescriptor, new String[]{"Presences"});
        // Returning null tells the runtime that this file has no extensions to register, so the
        // descriptor is not parsed a second time.
        return null;
    }
}
