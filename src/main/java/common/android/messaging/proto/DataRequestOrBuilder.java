package common.android.messaging.proto;

import com.google.c.fi;

/**
 * Adds no methods beyond fi; DataRequest is its only implementation here.
 */
public interface DataRequestOrBuilder extends fi {

}
