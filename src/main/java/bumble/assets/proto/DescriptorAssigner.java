package bumble.assets.proto;

import com.google.c.cy;
import com.google.c.dj;
import com.google.c.dk;
import com.google.c.dr;
import com.google.c.eh;

class DescriptorAssigner implements dk {
    @Override
    public dr a(dj fileDescriptor) {
        BumbleProtos.fileDescriptor = fileDescriptor;
        BumbleProtos.deviceDescriptor = (cy)BumbleProtos.getDescriptor().d().get(0);
        BumbleProtos.deviceFieldAccessorTable = new eh(BumbleProtos.deviceDescriptor, new String[]{"DeviceId", "DeviceName"});
        BumbleProtos.assetDescriptor = (cy)BumbleProtos.getDescriptor().d().get(1);
        BumbleProtos.assetFieldAccessorTable = new eh(BumbleProtos.assetDescriptor, new String[]{"AssetId", "DeviceId", "DeviceName", "CreationTime", "SharedWithDeviceIds", "LatDegrees", "LngDegrees", "Url"});
        BumbleProtos.presenceDescriptor = (cy)BumbleProtos.getDescriptor().d().get(2);
        BumbleProtos.presenceFieldAccessorTable = new eh(BumbleProtos.presenceDescriptor, new String[]{"DeviceId", "DeviceName", "PresentAtMillis", "LatDegrees", "LngDegrees"});
        BumbleProtos.presenceListDescriptor = (cy)BumbleProtos.getDescriptor().d().get(3);
        BumbleProtos.presenceListFieldAccessorTable = new eh(BumbleProtos.presenceListDescriptor, new String[]{"Presences"});
        BumbleProtos.assetWrapperDescriptor = (cy)BumbleProtos.getDescriptor().d().get(4);
        BumbleProtos.assetWrapperFieldAccessorTable = new eh(BumbleProtos.assetWrapperDescriptor, new String[]{"Asset"});
        BumbleProtos.locationDescriptor = (cy)BumbleProtos.getDescriptor().d().get(5);
        BumbleProtos.locationFieldAccessorTable = new eh(BumbleProtos.locationDescriptor, new String[]{"LatDegrees", "LngDegrees"});
        BumbleProtos.deviceListDescriptor = (cy)BumbleProtos.getDescriptor().d().get(6);
        BumbleProtos.deviceListFieldAccessorTable = new eh(BumbleProtos.deviceListDescriptor, new String[]{"Devices"});
        BumbleProtos.toDeviceIdDescriptor = (cy)BumbleProtos.getDescriptor().d().get(7);
        BumbleProtos.toDeviceIdFieldAccessorTable = new eh(BumbleProtos.toDeviceIdDescriptor, new String[]{"ToDeviceId"});
        BumbleProtos.assetListDescriptor = (cy)BumbleProtos.getDescriptor().d().get(8);
        BumbleProtos.assetListFieldAccessorTable = new eh(BumbleProtos.assetListDescriptor, new String[]{"Assets"});
        BumbleProtos.setPushTokenRequestDescriptor = (cy)BumbleProtos.getDescriptor().d().get(9);
        BumbleProtos.setPushTokenRequestFieldAccessorTable = new eh(BumbleProtos.setPushTokenRequestDescriptor, new String[]{"DeviceId", "", "ProdIosApnToken", "AndroidGcmToken"});
        BumbleProtos.assetFlagDescriptor = (cy)BumbleProtos.getDescriptor().d().get(10);
        BumbleProtos.assetFlagFieldAccessorTable = new eh(BumbleProtos.assetFlagDescriptor, new String[]{"AssetId", "Reason"});
        BumbleProtos.actionDescriptor = (cy)BumbleProtos.getDescriptor().d().get(11);
        BumbleProtos.actionFieldAccessorTable = new eh(BumbleProtos.actionDescriptor, new String[]{"Action", "SetPresenceRequest", "SetPushTokenRequest", "UploadAssetRequest", "DiscoverRequest", "DownloadAssetsRequest", "InappropriateAssetRequest"});
        BumbleProtos.uploadAssetRequestDescriptor = (cy)BumbleProtos.getDescriptor().d().get(12);
        BumbleProtos.uploadAssetRequestFieldAccessorTable = new eh(BumbleProtos.uploadAssetRequestDescriptor, new String[]{"Asset", "Jpeg"});
        BumbleProtos.inappropriateAssetRequestDescriptor = (cy)BumbleProtos.getDescriptor().d().get(13);
        BumbleProtos.inappropriateAssetRequestFieldAccessorTable = new eh(BumbleProtos.inappropriateAssetRequestDescriptor, new String[]{"AssetId", "Reason", "Jpeg"});
        BumbleProtos.requestWrapperDescriptor = (cy)BumbleProtos.getDescriptor().d().get(14);
        BumbleProtos.requestWrapperFieldAccessorTable = new eh(BumbleProtos.requestWrapperDescriptor, new String[]{"Type", "SetPresence", "UploadJpegRequest"});
        BumbleProtos.discoverRequestDescriptor = (cy)BumbleProtos.getDescriptor().d().get(15);
        BumbleProtos.discoverRequestFieldAccessorTable = new eh(BumbleProtos.discoverRequestDescriptor, new String[]{"LatDegrees", "LngDegrees"});
        BumbleProtos.timeBucketDescriptor = (cy)BumbleProtos.getDescriptor().d().get(16);
        BumbleProtos.timeBucketFieldAccessorTable = new eh(BumbleProtos.timeBucketDescriptor, new String[]{"TimeSeconds", "BucketId", "Cell", "Location"});
        BumbleProtos.presenceResponseDescriptor = (cy)BumbleProtos.getDescriptor().d().get(17);
        BumbleProtos.presenceResponseFieldAccessorTable = new eh(BumbleProtos.presenceResponseDescriptor, new String[]{"Presences"});
        return null;
    }
}
