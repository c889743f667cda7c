package com.evdevan.module.aicoach.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.evdevan.module.aicoach.bean.net.DoneEventResponse;
import com.evdevan.module.aicoach.bean.net.SSEEventParser;
import com.evdevan.module.aicoach.bean.net.SSEEventResponse;
import com.evdevan.module.aicoach.bean.net.StatusState;
import com.evdevan.module.aicoach.bean.net.TokenEventResponse;
import com.evdevan.module.aicoach.bean.ui.AIChatMessage;
import com.evdevan.module.aicoach.bean.ui.MessageType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AI coach chat: token events from the SSE stream are parsed and assembled into one streaming AI message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIChatStreamAssemblyTest {

    private final AIChatRecyclerViewAdapter adapter = new AIChatRecyclerViewAdapter();

    /** What the chat view does with a token event: parse it, then append its text to the streaming message. */
    private void token(String data) {
        SSEEventResponse response = SSEEventParser.INSTANCE.parseEvent("token", data);
        adapter.appendToAIMessage(((TokenEventResponse) response).getTokenText(), MessageType.AI_TEXT);
    }

    @Test
    public void deltasAndSnapshotsMakeOneMessage() {
        adapter.addUserMessage("How far today?", null, null);
        // the first event of a round opens the AI row in the thinking state
        adapter.updateStatusState(StatusState.THINKING, null);
        token("{\"content\":\"Run\"}");
        token("Run 5");          // a longer snapshot replaces
        token("Run");            // a stale shorter snapshot is dropped
        token(" km");            // a delta is appended
        List<AIChatMessage> messages = adapter.getMessages();
        assertEquals(2, messages.size());
        assertEquals("Run 5 km", messages.get(1).getContent());
        assertTrue(messages.get(1).isTyping());

        adapter.finishTyping();
        AIChatMessage done = adapter.getMessages().get(1);
        assertEquals("Run 5 km", done.getContent());
        assertFalse(done.isTyping());
        assertNull(done.getStatusState());
    }

    @Test
    public void tokensBeforeTheAiRowExistAreDropped() {
        adapter.addUserMessage("Hi", null, null);
        token("Hello");
        assertEquals(1, adapter.getMessages().size());
        assertFalse(adapter.hasAccumulatedStreamContent());
    }

    @Test
    public void onlyDoneMayComeWithoutDataAndBadEventsAreDropped() {
        assertTrue(SSEEventParser.INSTANCE.parseEvent("done", null) instanceof DoneEventResponse);
        assertNull(SSEEventParser.INSTANCE.parseEvent("token", ""));
        assertNull(SSEEventParser.INSTANCE.parseEvent("meta", "{not json"));
        assertNull(SSEEventParser.INSTANCE.parseEvent("ping", "{}"));
    }
}
