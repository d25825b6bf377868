/*
 * Runs a scripted chat in which the user's typed messages and canned replies go into one list that
 * ChatRecyclerAdapter displays, even indexes as the other side and odd ones as the user. The list
 * starts with one greeting, so its size is odd and the first send is allowed. Each accepted send
 * appends the user's text and scrolls to it, and one second later the next scripted reply is
 * appended, making the size odd again. When the replies run out, or the back image is tapped, the
 * screen closes and an interstitial ad is shown.
 */
package com.telverel.telverel.messagechat;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telverel.telverel.ADS.InterstitialAdsUtils;
import com.telverel.telverel.ADS.bannerAdsUtils;
import com.telverel.telverel.R;

import java.util.ArrayList;

public class ChatScreenActivity extends AppCompatActivity {

    EditText et_message;
    String TAG = "ChatScreenActivity";
    ImageView iv_chat_user, iv_message_send;
    TextView tv_chat_user;
    ChatRecyclerAdapter chatRecyclerAdapter;
    RecyclerView recyclerview_chat;
    /**
     * Index into msg of the next reply; it is incremented only after a reply has been added.
     */
    int nextReplyPosition = 0;
    ImageView imgBack;

    /**
     * msg is the queue of twelve scripted replies; sendMsg is the whole conversation and is the
     * list the adapter shows.
     */
    ArrayList<String> msg = new ArrayList();
    ArrayList<String> sendMsg = new ArrayList();

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_message_play);

        bannerAdsUtils.showGoogleBannerAd(this, findViewById(R.id.bannerContainer));

        iv_chat_user = findViewById (R.id.iv_chat_user);
        iv_message_send = findViewById (R.id.iv_message_send);
        tv_chat_user = findViewById (R.id.tv_chat_user);
        et_message = findViewById (R.id.et_message);
        recyclerview_chat = findViewById (R.id.recyclerview_chat);
        imgBack = findViewById (R.id.imgBack);

        msg.add("What's your name \uD83D\uDE01 ?");
        msg.add("Nice to meet you, I am " + getResources().getString(R.string.callingPersonName) + " , do you know me  ? \uD83D\uDE01 \uD83D\uDE0A");
        msg.add("How old are you \uD83D\uDE0A ?");
        msg.add("nice, do you like my acting in Gujan Saxena? \uD83D\uDE2C");
        msg.add("Do you like me in Dhadak movie?");
        msg.add("Great! what is your opinion for me as actress?\uD83D\uDE0B ");
        msg.add("Okay! Do like to chat with  me? ");
        msg.add("Hmm! What\u2019s your favorite part from my acting in movie");
        msg.add("Such nich! Do you like to Dance With me ?\uD83D\uDC96 \uD83D\uDE0D");
        msg.add("Nice! do you like playing Games..?.");
        msg.add("Do you Like this Application ?\uD83D\uDE44 \uD83D\uDE44 \uD83D\uDE44");
        msg.add("Plz rate this application, and live a comment ? \uD83D\uDE0D \uD83D\uDE0D \" \uD83D\uDE07 \uD83D\uDE07 \uD83D\uDE07");

        // Seed at index 0, drawn as the other side; it makes the size 1, so the first send passes
        // the odd-size check.
        sendMsg.add("Hi,...   ! \uD83E\uDD17");

        iv_message_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                String ed_message = et_message.getText().toString();

                // Empty input, or a message sent while the reply to the last one is still due
                // (an even list size), sends nothing and triggers no reply, keeping the user/reply
                // alternation intact.
                if (!ed_message.equalsIgnoreCase("") && sendMsg.size() % 2 == 1)
                {
                    et_message.setText("");
                    sendMsg.add(ed_message);
                    chatRecyclerAdapter.notifyDataSetChanged();

                    // Posting defers the scroll until the view has processed the change; the
                    // target is the new last index, e.g. size 2 gives position 1.
                    recyclerview_chat.post(new Runnable()
                    {
                        public void run()
                        {
                            recyclerview_chat.smoothScrollToPosition(sendMsg.size() - 1);
                        }
                    });
                    // The Handler is created on the main thread, so the reply runs there too, on
                    // the same thread the adapter reads sendMsg from.
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                // After k replies the size is 1 + 2k, so the twelfth reply leaves
                                // 25; the next send makes it 26, and msg.get(12) throws
                                // IndexOutOfBoundsException, which lands in the catch with the
                                // counter unchanged.
                                sendMsg.add(msg.get(nextReplyPosition));
                                nextReplyPosition++;
                                chatRecyclerAdapter.notifyDataSetChanged();
                            }
                            catch (Exception err)
                            {
                                // No scripted replies left: leave the chat
                                ChatScreenActivity.super.onBackPressed();
                                InterstitialAdsUtils.showinterstitalAd(ChatScreenActivity.this);
                            }
                        }
                    }, 1000);
                }
            }
        });

        recyclerview_chat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets sendMsg itself, so the adds in the click listeners show after each
        // notifyDataSetChanged; the listener was set earlier but only runs on a click, after this
        // line has run.
        chatRecyclerAdapter = new ChatRecyclerAdapter(getApplicationContext(), sendMsg);
        recyclerview_chat.setAdapter(chatRecyclerAdapter);
        // Requires the launching intent to carry extras with a name string.
        tv_chat_user.setText(getIntent().getExtras().getString("name"));

        imgBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ChatScreenActivity.super.onBackPressed();
                InterstitialAdsUtils.showinterstitalAd(ChatScreenActivity.this);
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home item closes the screen directly, without the ad that the back image
            // shows.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
