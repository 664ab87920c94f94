// Stand-in for the QR scanner module's own start screen: the same typed-code scanner.
package com.garlador.qr_codescan;

public class MainActivity extends ActivityScanner {
}
