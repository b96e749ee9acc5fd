package app.shared.chat.session.nim.panel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velvaria.R;

import java.util.List;

/**
 * The chat's input: a text box and a send button; a non-empty text goes to the screen's
 * sendMessage as a text message and the box is emptied.
 */
public class InputPanel {

    private Container container;
    private final EditText messageEditText;
    private final Button sendButton;
    private final List<BaseAction> actions;

    public InputPanel(Container container, View rootView, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        messageEditText = (EditText) rootView.findViewById(R.id.editTextMessage);
        sendButton = (Button) rootView.findViewById(R.id.buttonSendMessage);
    }

    public void init() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void reload(Container container) {
        this.container = container;
    }

    private void send() {
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    /** Text mode (false) shows the text box; voice mode is not offered here. */
    public void switchMode(boolean voice) {
        messageEditText.setVisibility(View.VISIBLE);
    }

    /** Nothing is expanded beyond the text box, so there is nothing to collapse. */
    public boolean collapse(boolean immediately) {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
