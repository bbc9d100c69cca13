// Stand-in for the QuickSDK framework's notifier for a switch of account; it reports as a login does.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
