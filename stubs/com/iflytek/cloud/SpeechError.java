// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), not the real library: a failed speech call
// (never made here).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
