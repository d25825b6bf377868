/*
 * Robolectric tests of the fake call section: a call button schedules an alarm, the test fires the
 * alarm's pending intent as the system would and starts the call screen it asked for, then checks
 * the wake lock and keyguard around decline and end. The chat test drives the scripted replies to
 * the end, and another checks that back opens the exit screen.
 */
package com.telverel.telverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telverel.telverel.ADS.Exitact;
import com.telverel.telverel.calling.CallActivity;
import com.telverel.telverel.videocall.CallPeopleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    static Activity fakeCall() {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Taps a call button, then fires the alarm it left as the system would. */
    static Activity ring(int button) throws Exception {
        fakeCall().findViewById(button).performClick();
        return fire();
    }

    static Activity fire() throws Exception {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // Exactly one alarm must be pending; MainActivity sets it with request code 0 and
        // FLAG_UPDATE_CURRENT.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // send() delivers the broadcast to AlarmReceiver without waiting out the five-second
        // delay; idling the looper lets the receiver run and ask for the call screen, which next()
        // starts.
        alarms.getNextScheduledAlarm().operation.send();
        Host.idle(0);
        return Host.next();
    }

    @Test
    public void voiceCallRingsAndDeclineReleasesTheWakeLock() throws Exception {
        Activity call = ring(R.id.voiceCall);
        assertEquals(CallActivity.class, call.getClass());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // A keyguard lock made only to probe state: the keyguard is expected disabled while the
        // call rings and enabled again after decline.
        KeyguardManager.KeyguardLock keyguard = call.getSystemService(KeyguardManager.class).newKeyguardLock("probe");
        assertFalse(shadowOf(keyguard).isEnabled());
        call.findViewById(R.id.decline).performClick();
        assertTrue(call.isFinishing());
        assertFalse(lock.isHeld());
        assertTrue(shadowOf(keyguard).isEnabled());
    }

    @Test
    public void callRingsWhenTheProcessRestartedBeforeTheAlarm() throws Exception {
        fakeCall().findViewById(R.id.videoCall).performClick();
        // With the static callingType cleared, as after a process restart, the video screen can
        // only come from the callingType extra on the alarm intent.
        ConstantData.callingType = null;
        assertEquals(CallPeopleActivity.class, fire().getClass());
    }

    @Test
    public void videoCallRingsAndEndsAfterAnswer() throws Exception {
        Activity call = ring(R.id.videoCall);
        assertEquals(CallPeopleActivity.class, call.getClass());
        assertEquals("Incoming video call", ((TextView) call.findViewById(R.id.callKind)).getText().toString());
        call.findViewById(R.id.answer).performClick();
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        call.findViewById(R.id.end).performClick();
        assertTrue(call.isFinishing());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void chatRepliesInOrderAndClosesAfterTheLastReply() {
        fakeCall().findViewById(R.id.chat).performClick();
        Activity chat = Host.next();
        assertEquals("Jhanvi", ((TextView) chat.findViewById(R.id.tv_chat_user)).getText().toString());
        RecyclerView list = chat.findViewById(R.id.recyclerview_chat);
        EditText input = chat.findViewById(R.id.et_message);
        View send = chat.findViewById(R.id.iv_message_send);

        // A send with an empty box still gives one list item a second later.
        send.performClick();
        Host.idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Each round the message makes 2*reply items at once, the second send adds nothing, and
        // the reply a second later makes 2*reply+1: round 1 goes 2 then 3, round 12 goes 24 then
        // 25.
        for (int reply = 1; reply <= 12; reply++) {
            input.setText("message " + reply);
            send.performClick();
            // A second message before the reply stays in the box.
            input.setText("too soon");
            send.performClick();
            assertEquals(2 * reply, list.getAdapter().getItemCount());
            Host.idle(1000);
            assertEquals(2 * reply + 1, list.getAdapter().getItemCount());
        }
        // The list follows the new messages; the eleventh reply stands at position 22.
        TextView eleventh = list.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.text_msg);
        assertEquals("Do you Like this Application ?\uD83D\uDE44 \uD83D\uDE44 \uD83D\uDE44", eleventh.getText().toString());
        assertFalse(chat.isFinishing());
        // One more message after the twelfth round ends the chat, and the screen is finishing a
        // second later.
        input.setText("one more");
        send.performClick();
        Host.idle(1000);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void backOpensTheExitScreen() {
        // onBackPressed is called directly; MainActivity overrides it to start Exitact rather than
        // close.
        fakeCall().onBackPressed();
        assertEquals(Exitact.class.getName(), Host.started().getComponent().getClassName());
    }
}
