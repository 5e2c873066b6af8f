/*
 * Receives an asynchronous result, such as the boxed patch return code from CommonApi.
 */
package ane.api.common;

public interface ICallback {

    public void callback(Object result);

}
