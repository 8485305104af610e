package common.android.messaging.proto;

import com.google.c.fi;

/**
 * Adds no methods beyond fi; DataResponse is its only implementation here.
 */
public interface DataResponseOrBuilder extends fi {
}
