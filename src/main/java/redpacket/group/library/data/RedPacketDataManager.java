package redpacket.group.library.data;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import redpacket.group.library.data.entity.GroupMessage;

/**
 * The messages of the groups, kept in the app's files (one JSON list, oldest first). A message is
 * stored unshown and unread; a room shows what is stored page by page and adds the rest as it comes
 * (loadGroupMessages). The family group is a script the room plays out one message at a time up to
 * each red packet, and plays again from the start once it is through.
 */
public class RedPacketDataManager {

    private static final int PAGE_SIZE = 20;
    private static final RedPacketDataManager instance = new RedPacketDataManager();

    /** The group of the room that is open. */
    private String groupType;
    private File file;

    public static RedPacketDataManager getInstance() {
        return instance;
    }

    /** Keeps the messages in the host app's files (SdkManager.init). */
    public synchronized void attach(Context context) {
        file = new File(context.getApplicationContext().getFilesDir(), "red_group_messages.json");
    }

    /**
     * Opens a group's room. Except in the family group, whose script is still to be played, what
     * is stored counts as shown and read from now on.
     */
    public synchronized void initGroup(String groupType) {
        this.groupType = groupType;
        if (!"family".equals(groupType)) {
            List<GroupMessage> all = load();
            for (GroupMessage message : all) {
                if (groupType != null && groupType.equals(message.group_type)) {
                    message.is_send = 1;
                    message.is_read = 1;
                }
            }
            save(all);
        }
    }

    /** Drops the family script, before a new one is stored. */
    public synchronized void clearMessages() {
        List<GroupMessage> all = load();
        all.removeAll(of(all, "family"));
        save(all);
    }

    public synchronized GroupMessage getLastMessage(String type) {
        List<GroupMessage> list = of(load(), type);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized int getUnReadNum(String type) {
        int count = 0;
        for (GroupMessage message : of(load(), type)) {
            if (message.is_read == 0) {
                count++;
            }
        }
        return count;
    }

    public synchronized void saveFamilyMessages(List<GroupMessage> messages) {
        List<GroupMessage> all = load();
        for (GroupMessage message : messages) {
            add(all, message);
        }
        save(all);
    }

    public void saveSystemMessages(List<GroupMessage> messages) {
        saveFamilyMessages(messages);
    }

    public synchronized void saveMessage(GroupMessage message) {
        List<GroupMessage> all = load();
        add(all, message);
        save(all);
    }

    /** The whole family script. */
    public synchronized List<GroupMessage> getFamilyMessages(String type) {
        return of(load(), type);
    }

    /** A page of what the open room has shown, page 1 the newest, oldest first. */
    public List<GroupMessage> getUnSendMessages(int page) {
        return getGroupMessages(groupType, page);
    }

    /** A page of what a room has shown, page 1 the newest, oldest first. */
    public synchronized List<GroupMessage> getGroupMessages(String type, int page) {
        List<GroupMessage> shown = new ArrayList<>();
        for (GroupMessage message : of(load(), type)) {
            if (message.is_send == 1) {
                shown.add(message);
            }
        }
        int end = Math.max(shown.size() - (page - 1) * PAGE_SIZE, 0);
        return new ArrayList<>(shown.subList(Math.max(end - PAGE_SIZE, 0), end));
    }

    /**
     * What a group holds that its room has not shown yet, oldest first. Outside the family group,
     * whose script stops at each red packet, they count as shown once handed to the room, which
     * adds them one by one: the next poll's refresh hands out only what came since.
     */
    public synchronized List<GroupMessage> loadGroupMessages(String type) {
        List<GroupMessage> all = load();
        List<GroupMessage> fresh = new ArrayList<>();
        for (GroupMessage message : of(all, type)) {
            if (message.is_send == 0) {
                fresh.add(message);
            }
        }
        if (!"family".equals(type)) {
            for (GroupMessage message : fresh) {
                message.is_send = 1;
            }
            save(all);
        }
        return fresh;
    }

    public List<GroupMessage> getPendingMessages() {
        return loadGroupMessages(groupType);
    }

    /** The open room's script starts again: all of it unshown, its red packets closed. */
    public synchronized void requestPendingMessages() {
        List<GroupMessage> all = load();
        for (GroupMessage message : of(all, groupType)) {
            message.is_send = 0;
            message.is_open = 0;
        }
        save(all);
    }

    public List<GroupMessage> queryMessages(int page) {
        return getUnSendMessages(page);
    }

    public List<GroupMessage> queryNewMessages() {
        return getPendingMessages();
    }

    public void updateSendState(int id, int value) {
        update(id, message -> message.is_send = value);
    }

    public void updateReadState(int id, int value) {
        update(id, message -> message.is_read = value);
    }

    /** Marks a red packet opened. */
    public void updateReceiveStatus(int id, int value) {
        update(id, message -> message.is_open = value);
    }

    private interface Change {
        void apply(GroupMessage message);
    }

    private synchronized void update(int id, Change change) {
        List<GroupMessage> all = load();
        for (GroupMessage message : all) {
            if (message.id == id) {
                change.apply(message);
            }
        }
        save(all);
    }

    private static List<GroupMessage> of(List<GroupMessage> all, String type) {
        List<GroupMessage> list = new ArrayList<>();
        for (GroupMessage message : all) {
            if (type != null && type.equals(message.group_type)) {
                list.add(message);
            }
        }
        return list;
    }

    private static void add(List<GroupMessage> all, GroupMessage message) {
        message.id = all.isEmpty() ? 1 : all.get(all.size() - 1).id + 1;
        all.add(message);
    }

    private List<GroupMessage> load() {
        try (Reader reader = new FileReader(file)) {
            GroupMessage[] stored = new Gson().fromJson(reader, GroupMessage[].class);
            return stored == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private void save(List<GroupMessage> all) {
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(all, writer);
        } catch (IOException e) {
            throw new IllegalStateException("cannot store the group messages", e);
        }
    }
}
