/*
 * Shows one conversation between the current user and another user about a listing, and sends new
 * messages into it. newInstance packs the user ids, listing id and thumbnails into arguments.
 * onCreate resolves them into senderUserId, always the current user, and receiverUserId, and
 * onCreateView wires up the input and the send listeners. The main loader, id 20, fetches the
 * thread, after which onItemsLoaded marks incoming unread messages read and scrolls. Sending goes
 * through clearEmptyImage and SendMessageCallback, and the header icon goes through
 * ListingLoaderCallback. A static currentInstance lets push notifications reload a resumed,
 * visible thread.
 */
package com.valrilor.eddiapp.profile;

import android.app.Activity;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.MessageThreadRequest;
import com.valrilor.eddiapp.net.dto.PushNotification;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.TextMessage;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageThreadFragment
        extends OverscrollListFragment<TextMessage>
        implements View.OnClickListener
{
    /**
     * Argument keys shared by newInstance and onCreate; the thumbnails use a literal key that both
     * methods spell out.
     */
    private static final String KEY_SENDER_USER_ID =
            "com.valrilor.eddiapp.senderuserid";
    private static final String KEY_RECEIVER_USER_ID =
            "com.valrilor.eddiapp.receiveruserid";
    private static final String KEY_LISTING_ID =
            "com.valrilor.eddiapp.listingid";

    private static final int MESSAGE_THREAD_LAYOUT =
            R.layout.inflatable_messages_messagethread;

    /**
     * The fragment between its onResume and onPause, or null otherwise; notifyNewMessage reads it
     * without any instance at hand.
     */
    private static MessageThreadFragment currentInstance;

    /**
     * Loader ids for sending and for marking read. They differ from the main thread loader id 20
     * and the listing loader id 16, which keeps the loaders apart.
     */
    private static final int LOADER_SEND_ID = 1;
    private static final int LOADER_MARK_READ_ID = 2;

    /**
     * senderUserId is always the current user after onCreate, and receiverUserId is the other
     * party.
     */
    String senderUserId;
    String receiverUserId;
    String currentUserId;
    String listingId;
    String listingUserId;
    private String[] listingThumbnails;
    /**
     * Id-only copies of incoming unread messages, rebuilt on each load and read by
     * MarkReadCallback when it creates its loader.
     */
    List<TextMessage> unreadMessages;
    ButtonImageView sendButton;

    boolean isOwnListing;

    /**
     * Created lazily by getAdapter and kept from then on; onItemsLoaded reads its count to scroll
     * to the end.
     */
    private MessageThreadAdapter adapter3 = null;
    EditText messageInput;

    View.OnClickListener headerIconClickListener = new HeaderIconClickListener(this);

    LoaderCallbacks<Listing> listingLoaderCallback =
            new ListingLoaderCallback(this, this);

    private LoaderCallbacks<Status> markReadCallback =
            new MarkReadCallback(this, this);

    /**
     * Alias of LOADER_SEND_ID; clearEmptyImage restarts this id to send.
     */
    private static final int LOADER_SEND_MESSAGE_ID = LOADER_SEND_ID;

    private LoaderCallbacks<Status> sendMessageCallback =
            new SendMessageCallback(this, this);

    public MessageThreadFragment() {
    }

    public static MessageThreadFragment newInstance(String senderUserId,
                                                        String sendToUserId, String listingId, String[] listingThumbnails)
    {
        MessageThreadFragment f = new MessageThreadFragment();

        Bundle args = new Bundle();

        // A conversation needs two distinct users, so equal ids fail with IllegalArgumentException
        // before any argument is stored.
        if (senderUserId.equals(sendToUserId)) {
            throw new IllegalArgumentException(
                    String.format("Sender and SendToUser can not be the same! Sender: %s Receiver: %s", senderUserId, sendToUserId));
        }

        args.putString(KEY_RECEIVER_USER_ID, sendToUserId);
        args.putString(KEY_SENDER_USER_ID, senderUserId);
        args.putString(KEY_LISTING_ID, listingId);
        args.putStringArray("ListingThumbnails", listingThumbnails);
        f.setArguments(args);

        return f;
    }

    /**
     * Returns true only when a resumed, visible thread matches the notification and the thread's
     * reload was started, so the caller learns whether the notification was consumed here.
     */
    public static boolean notifyNewMessage(PushNotification pushNotification) {
        boolean handled = false;

        if (currentInstance != null && currentInstance.isVisible()) {
            handled = currentInstance.matchesNotification(pushNotification);
        }

        return handled;
    }

    private boolean matchesNotification(PushNotification pushNotification) {
        boolean handled = false;
        // A match needs the notification's listing id to equal this thread's listing id and its
        // sender to be this thread's other party, with both compared ignoring case. Any null along
        // the way gives false. For example, a message from receiverUserId about a different
        // listing is not handled.
        if (pushNotification != null &&
                pushNotification.getPushNotificationData().getListingId() != null &&
                listingId != null &&
                pushNotification.getPushNotificationData().getListingId().equalsIgnoreCase(listingId) &&
                pushNotification.getPushNotificationData().getSenderUserId() != null &&
                receiverUserId != null &&
                pushNotification.getPushNotificationData().getSenderUserId().equalsIgnoreCase(receiverUserId)) {
            handled = reloadMessages();
        }
        return handled;
    }

    private boolean reloadMessages() {
        // 20 is the same id that getLoaderMainId returns, so this restarts the main thread loader
        // with the base class's loaderCallbacks and passes back restartLoader2's result.
        return restartLoader2(20, null, loaderCallbacks);
    }

    @Override
    public Loader<List<TextMessage>> createLoader(int id, Bundle args) {
        // Every main load asks for the whole thread between the two users for this listing.
        return new ApiLoader<List<TextMessage>>(getActivity(),
                new MessageThreadRequest(senderUserId, receiverUserId, listingId));
    }

    @Override
    protected void populateForMode(int mode) {
    }

    @Override
    public void onItemsLoaded(List<TextMessage> items) {
        super.onItemsLoaded(items);

        // On a null list nothing is marked read and the scroll position is left alone.
        if (items != null) {
            unreadMessages = new ArrayList<TextMessage>();

            int jumpToPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                TextMessage currentItem = items.get(i);
                // Only unread messages addressed to senderUserId, the current user, are collected,
                // and jumpToPosition keeps the index of the first one. Example: with five messages
                // where indexes 2 and 4 are unread and incoming, jumpToPosition is 2 and
                // unreadMessages gets two entries.
                if (!currentItem.isHasBeenRead() &&
                        currentItem.getReceiverUserId().equals(senderUserId)) {
                    if (jumpToPosition == -1) {
                        jumpToPosition = i;
                    }

                    // A fresh TextMessage carrying only the id and the read flag is what the edit
                    // request sends; the loaded item itself is not changed.
                    TextMessage item = new TextMessage();
                    item.setTextMessageId(currentItem.getTextMessageId());
                    item.setHasBeenRead(true);
                    unreadMessages.add(item);
                }
            }

            // The mark-read request starts only when there is something to mark, and only after
            // unreadMessages is complete, because MarkReadCallback reads it when creating its
            // loader.
            if (unreadMessages.size() > 0) {
                restartLoader2(LOADER_MARK_READ_ID, null, markReadCallback);
            }

            // With no unread incoming message, the selection goes to the adapter's count, which is
            // the end of the list.
            getListView().setSelection(jumpToPosition == -1 ?
                    adapter3.getCount() : jumpToPosition);
        }
    }


    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public boolean areItemsTheSame(TextMessage oldItem, TextMessage newItem) {
        // Messages are matched across reloads by text message id alone.
        return newItem.getTextMessageId().equals(oldItem.getTextMessageId());
    }

    @Override
    protected boolean allowsOverscroll() {
        return false;
    }

    @Override
    protected int getTabCount() {
        return 0;
    }

    @Override
    protected ArrayAdapter<TextMessage> getAdapter() {
        if (adapter3 == null) {
            adapter3 = new MessageThreadAdapter(
                    this, getActivity(), MESSAGE_THREAD_LAYOUT);
        }

        return adapter3;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_messages_thread;
    }

    @Override
    protected boolean getHasRemovableItems() {
        return false;
    }

    @Override
    protected int getLoaderMainId() {
        // Main loader id. reloadMessages and SendMessageCallback restart this same id.
        return 20;
    }


    @Override
    protected RequestType getLoaderMainMethod() {
        return RequestType.TM_GET_MESSAGE_THREAD;
    }

    @Override
    protected boolean getLoaderMainNeedsLoggedInUser() {
        return true;
    }

    @Override
    protected int getMeasurableChildViewResource() {
        return MESSAGE_THREAD_LAYOUT;
    }

    /**
     * Package-visible because SendMessageCallback sets it to 0 after a successful send;
     * getNoResultsResource returns whatever it currently holds.
     */
    int noResultsResource = R.drawable.no_messages_found_placeholder;

    @Override
    public int getNoResultsResource() { return noResultsResource; }

    /**
     * Starts sending the input text. The input is first trimmed in place, so leading and trailing
     * spaces are not sent, and text that is only whitespace becomes empty and is not sent at all.
     * The isEnabled check skips a second send while SendMessageCallback keeps the input disabled
     * during sending.
     */
    public void clearEmptyImage()
    {
        messageInput.setText(messageInput.getText().toString().trim());

        if (messageInput.isEnabled() &&
                messageInput.getText().length() > 0 &&
                !messageInput.getText().toString().equals("") &&
                messageInput.getText() != null)
        {
            restartLoader2(LOADER_SEND_MESSAGE_ID, null, sendMessageCallback);
        }
    }

    /**
     * The fragment's own click handler does nothing; the send button uses SendClickListener
     * instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();

        Bundle args = getArguments();

        String sender = args.getString(KEY_SENDER_USER_ID);
        String sendToUserId = args.getString(KEY_RECEIVER_USER_ID);
        listingId = args.getString(KEY_LISTING_ID);

        // Needs a logged-in user. The current user id also decides isOwnListing and which side
        // each message is drawn on.
        currentUserId = AuthManager.getCurrentUser().getEddiUserId();
        listingThumbnails = args.getStringArray("ListingThumbnails");

        // Both branches make the current user the sender; only the receiver differs. When the
        // stored sender is the current user or the fixed id compared here, the other party is
        // sendToUserId. Otherwise the thread was opened from the other user's side, so that stored
        // sender becomes the receiver.
        if (currentUserId.equals(sender) || sender.equals("00000000-0000-0000-0000-000000000000")) {
            senderUserId = currentUserId;
            receiverUserId = sendToUserId;
        }
        else {
            senderUserId = currentUserId;
            receiverUserId = sender;
        }
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isOwnListing = false;

        // From here on, tapping the header icon runs HeaderIconClickListener, which loads the
        // listing and opens its details.
        MessagesActivity.getHeaderIcon().setClickable(true);
        MessagesActivity.getHeaderIcon().setOnClickListener(headerIconClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState)
    {
        View v =
                super.onCreateView(inflater, container, savedInstanceState);

        sendButton =
                (ButtonImageView)v.findViewById(
                        R.id.btn_send_message);

        messageInput =
                (EditText) v.findViewById(R.id.messages_input);

        // The button starts disabled and dimmed because the input starts empty; InputTextWatcher
        // keeps it updated after that.
        sendButton.setEnabled(false);
        sendButton.setAlpha(0.40f);

        // The keyboard action, the Enter key and the send button all lead to clearEmptyImage, so
        // the same trimming and checks apply to every way of sending.
        messageInput.setOnEditorActionListener(
                new SendOnEditorActionListener(this));

        messageInput.addTextChangedListener(new InputTextWatcher(this));

        sendButton.setOnClickListener(new SendClickListener(this));

        // Fixes the root view's width to the width_main dimension, but only when the view already
        // has layout params to change.
        if (v.getLayoutParams() != null) {
            int physicalWidth = getResources().getDimensionPixelSize(R.dimen.width_main);
            v.getLayoutParams().width = physicalWidth;
            v.setLayoutParams(v.getLayoutParams());
        }

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the static reference only if no newer instance has already replaced it in its own
        // onResume.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty thumbnail array throws before the image call. The exception is printed
        // and resume continues, leaving the header image as it was.
        try {
            ImageDisplayHelper.loadRoundedCornersImage(listingThumbnails[0], MessagesActivity.getHeaderIcon(), getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here until onPause, notifyNewMessage can reach this fragment.
        currentInstance = this;
    }

}
