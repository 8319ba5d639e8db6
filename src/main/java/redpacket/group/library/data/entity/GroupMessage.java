/*
 * One stored message of a red-packet group, as RedPacketDataManager writes it to a JSON file with
 * Gson. The two factory methods build a message from a family chat item or a system message. The
 * local state flags and id stay at their defaults until the store takes over.
 */
package redpacket.group.library.data.entity;

import com.jalredex.redpacketgrouplibrary.net.response.GroupMessageFamilyInfo;
import com.jalredex.redpacketgrouplibrary.net.response.GroupSystemMsgInfo;

/**
 * One stored message of a group: a chat message (family, city, game: "text", "img", "redpkg") or a
 * system message ("account", "withdraw", "failure"), with its local state: shown (is_send), read
 * (is_read) and, for a red packet, opened (is_open).
 */
public class GroupMessage {
    /**
     * Set when the store appends the message: one more than the id of the last stored message, 1
     * for an empty store. A new message is 0 until then.
     */
    public int id;
    /**
     * Selects the room a message belongs to; the store's queries match it exactly, and a null
     * value matches no query.
     */
    public String group_type;
    public String type;
    public String text;
    public String item_id;
    public String userid;
    public String user_name;
    public String user_image;
    public int is_self;
    public String img;
    public String rp_title;
    public String rp_desc;
    public String ctx_data;
    /**
     * Flags hold 0 or 1. The store resets is_open to 0 when a room's script restarts.
     */
    public int is_open;
    /**
     * 0 until a room shows the message, then 1. The family script resets it to 0 to play again.
     */
    public int is_send;
    /**
     * getUnReadNum counts messages whose is_read is still 0.
     */
    public int is_read;
    /**
     * Filled in only by the system-message conversion; chat messages keep 0.
     */
    public long create_time;
    public String icon;
    public String title;
    public String money;
    public String desc;
    public String message;

    /**
     * Copies the chat fields only. All three flags stay 0, so a saved message starts unshown,
     * unread and closed.
     */
    public static GroupMessage convertToGroupMsgFamily(GroupMessageFamilyInfo info, String groupType) {
        GroupMessage message = new GroupMessage();
        message.group_type = groupType;
        message.type = info.getType();
        message.text = info.getText();
        message.item_id = info.getItem_id();
        message.userid = info.getUserid();
        message.user_name = info.getUser_name();
        message.user_image = info.getUser_image();
        message.is_self = info.getIs_self();
        message.img = info.getImg();
        message.rp_title = info.getRp_title();
        message.rp_desc = info.getRp_desc();
        message.ctx_data = info.getCtx_data();
        return message;
    }

    /**
     * Always files the message under "sysmsg", whatever the source says, and reads its fields
     * directly rather than through getters.
     */
    public static GroupMessage convertToGroupMsgSystemBean(GroupSystemMsgInfo info) {
        GroupMessage message = new GroupMessage();
        message.group_type = "sysmsg";
        message.type = info.type;
        message.create_time = info.create_time;
        message.icon = info.icon;
        message.title = info.title;
        message.money = info.money;
        message.desc = info.desc;
        message.message = info.message;
        return message;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public int getIs_self() {
        return is_self;
    }

    public String getImg() {
        return img;
    }

    public String getRp_title() {
        return rp_title;
    }

    public String getRp_desc() {
        return rp_desc;
    }

    public String getCtx_data() {
        return ctx_data;
    }

    public int getIs_open() {
        return is_open;
    }

    /**
     * These setters change only this object; a change lasts only if the list holding it is saved.
     * The store's update methods load, change and save in one step.
     */
    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return message;
    }
}
