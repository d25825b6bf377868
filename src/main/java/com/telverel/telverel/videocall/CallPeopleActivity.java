package com.telverel.telverel.videocall;

import com.telverel.telverel.R;
import com.telverel.telverel.calling.CallActivity;

/**
 * Incoming fake video call: the voice call's screen, labelled as a video call.
 */
public class CallPeopleActivity extends CallActivity {
    /**
     * The no-argument constructor the system needs; it only supplies the video call label.
     */
    public CallPeopleActivity() {
        super(R.string.videoCall);
    }
}
