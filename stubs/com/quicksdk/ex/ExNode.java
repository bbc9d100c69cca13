// Stand-in for the QuickSDK framework's error reporting: the step at which an error happened.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
