package common.android.messaging.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no methods beyond MessageLiteOrBuilder; DataRequest is its only implementation here.
 */
public interface DataRequestOrBuilder extends MessageLiteOrBuilder {

}
