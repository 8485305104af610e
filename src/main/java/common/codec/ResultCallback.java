/*
 * Callback interface that receives one untyped result object.
 */
package common.codec;

public interface ResultCallback {
    void onResult(Object result);
}
