/*
 * Checks that getNewFileNameByUrl names a file by the lowercase hex MD5 of its URL and returns an
 * empty string for null or empty input.
 */
package com.brinetor.gjwow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VoiceChatTest {

    @Test
    public void namesAFileByTheUrlsMd5() {
        // MD5("abc") from RFC 1321's test suite
        assertEquals("900150983cd24fb0d6963f7d28e17f72", VoiceChat.getNewFileNameByUrl("abc"));
        assertEquals("", VoiceChat.getNewFileNameByUrl(null));
        assertEquals("", VoiceChat.getNewFileNameByUrl(""));
    }
}
