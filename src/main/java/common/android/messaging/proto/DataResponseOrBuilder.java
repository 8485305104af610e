package common.android.messaging.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no methods beyond MessageLiteOrBuilder; DataResponse is its only implementation here.
 */
public interface DataResponseOrBuilder extends MessageLiteOrBuilder {
}
