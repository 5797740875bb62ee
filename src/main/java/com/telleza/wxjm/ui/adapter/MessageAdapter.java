package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.BaseMessage;
import com.telleza.wxjm.data.model.message.CityMessage;
import com.telleza.wxjm.data.model.message.CommentMessage;
import com.telleza.wxjm.data.model.message.LoveMessage;
import com.telleza.wxjm.data.model.message.MessageContent;
import com.telleza.wxjm.data.model.message.MoneyMessage;
import com.telleza.wxjm.data.model.message.MyFansMessage;
import com.telleza.wxjm.data.model.message.NoticeMessage;
import com.telleza.wxjm.data.model.message.UserMessage;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per message category, each a BaseMessage subclass. The subclass sets the title, icon,
 * colour and the type code 1–7 given to the read and delete buttons.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first setMessages call, and getItemCount reports 0 while it is null. The
     * adapter owns this list: callers' contents are copied in, and the delete listeners remove
     * rows from it directly.
     */
    List<BaseMessage> messages = null;

    Context context;

    private LayoutInflater inflater;

    private MessageContent messageContent;

    public MessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null, or the adapter's own list, changes nothing and sends no refresh. Otherwise the
     * old rows are replaced by a copy of the given ones.
     */
    public void setMessages(List<BaseMessage> messages) {
        if (this.messages == messages)
            return;
        if (this.messages == null)
            this.messages = new ArrayList<>();
        if (messages != null) {
            if (this.messages.size() > 0)
                this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * markRead dereferences this, so it must be set before any row can be marked read.
     */
    public void setMessageContent(MessageContent content) {
        messageContent = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(this, inflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseMessage message = messages.get(position);
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        //城市头条
        if (message instanceof CityMessage) {
            CityMessage notice = (CityMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("城市头条");
            viewHolder.contentView.setText(notice.title);
            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_reading);
            // The icon container's background must be a GradientDrawable or this cast throws. Only
            // its fill colour changes per category.
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#FF4F53"));

            // is_read 0 means unread, and any other value counts as read. Code 1 tells the buttons
            // and markRead which category this row belongs to.
            bindButtons(viewHolder, 1, Integer.valueOf(notice.is_read), position);
            viewHolder.contentLayout.setOnClickListener(new CityMessageClickListener(this, notice));
        }
        //我的粉丝
        else if (message instanceof MyFansMessage) {
            MyFansMessage notice = (MyFansMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("我的粉丝");
            viewHolder.contentView.setText(notice.name + "关注了你");
            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_greeting);
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#FFAA1D"));

            bindButtons(viewHolder, 2, Integer.valueOf(notice.is_read), position);
            viewHolder.contentLayout.setOnClickListener(new MyFansClickListener(this, notice));
        }
        //钱包通知
        else if (message instanceof MoneyMessage) {
            MoneyMessage notice = (MoneyMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("钱包通知");
            StringBuilder sb = new StringBuilder();
            // add equal to "1" shows a gain, and any other value shows a deduction. Example: score
            // 5, add "1", type 1 shows "积分：+5：您完成了日常签到任务".
            if (notice.add.equals("1")) {
                sb.append("积分：+"+notice.score+"：");
            } else {
                sb.append("积分：-"+notice.score+"：");
            }
            sb.append(getActionText(Integer.valueOf(notice.type)));

            viewHolder.contentView.setText(sb.toString());
            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_integral);
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#13B576"));

            bindButtons(viewHolder, 3, Integer.valueOf(notice.is_read), position);
            viewHolder.contentLayout.setOnClickListener(new MoneyClickListener(this, notice));
        }
        //点赞通知
        else if (message instanceof LoveMessage) {
            LoveMessage notice = (LoveMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("点赞通知");
            // With del equal to 1 the text uses msg. Otherwise it uses content.content, so content
            // must be non-null. status "1" reads as an article, and any other value reads as a
            // post.
            if (notice.del == 1) {
                if (notice.status.equals("1")) {
                    viewHolder.contentView.setText(notice.name+"点赞了你的文章["+notice.msg+"]");
                } else {
                    viewHolder.contentView.setText(notice.name+"点赞了你的帖子["+notice.msg+"]");
                }
            } else {
                if (notice.status.equals("1")) {
                    viewHolder.contentView.setText(notice.name+"点赞了你的文章["+notice.content.content+"]");
                } else {
                    viewHolder.contentView.setText(notice.name+"点赞了你的帖子["+notice.content.content+"]");
                }
            }
            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_like);
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#EB6183"));

            bindButtons(viewHolder, 4, Integer.valueOf(notice.is_read), position);
            viewHolder.contentLayout.setOnClickListener(new LoveClickListener(this, notice));
        }
        //评论通知
        else if (message instanceof CommentMessage) {
            CommentMessage notice = (CommentMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("评论通知");
            // Uses the same del split as likes, plus status "3" for a reply to your comment, which
            // needs comment to be non-null. With no matching branch, or a null content,
            // contentView is not set and keeps whatever text it had.
            if (notice.del == 1) {
                Logger.logError("===============>"+notice.msg);
                if (notice.status.equals("1")) {
                    viewHolder.contentView.setText(notice.user.name+"评论了你的文章["+notice.msg+"]");
                } else if (notice.status.equals("2")) {
                    viewHolder.contentView.setText(notice.user.name+"评论了你的帖子["+notice.msg+"]");
                } else if (notice.status.equals("3") && notice.comment != null) {
                    viewHolder.contentView.setText(notice.user.name+"回复了你的评论["+notice.msg+"]");
                }
            } else {
                if (notice.status.equals("1")) {
                    if (notice.content != null) {
                        viewHolder.contentView.setText(notice.user.name+"评论了你的文章["+notice.content.title+"]");
                    }
                } else if (notice.status.equals("2")) {
                    if (notice.content != null) {
                        viewHolder.contentView.setText(notice.user.name+"评论了你的帖子["+notice.content.content+"]");
                    }
                } else if (notice.status.equals("3") && notice.comment != null) {
                    viewHolder.contentView.setText(notice.user.name+"回复了你的评论["+notice.comment.msg+"]");
                }
            }

            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_comment);
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#00AFEC"));

            bindButtons(viewHolder, 5, Integer.valueOf(notice.is_read), position);
            viewHolder.contentLayout.setOnClickListener(new CommentNoticeClickListener(this, notice));
        }
        //我关注的小编
        else if (message instanceof UserMessage) {
            UserMessage notice = (UserMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("我关注的小编");
            viewHolder.contentView.setText(notice.name+"发布了："+notice.title);
            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_icon);
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#AE9261"));

            bindButtons(viewHolder, 6, Integer.valueOf(notice.is_read), position);
            viewHolder.contentLayout.setOnClickListener(new UserClickListener(this, notice));
        }
        //系统通知
        else if (message instanceof NoticeMessage) {
            NoticeMessage notice = (NoticeMessage) message;
            if (notice.is_read == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText("系统通知");
            viewHolder.contentView.setText(notice.mag);
            viewHolder.timeView.setText(notice.create_time);
            viewHolder.icon.setImageResource(R.drawable.icon_messsage);
            GradientDrawable background = (GradientDrawable) viewHolder.iconLayout.getBackground();
            background.setColor(Color.parseColor("#9B6ACA"));

            bindButtons(viewHolder, 7, Integer.valueOf(notice.is_read), position);

            viewHolder.contentLayout.setOnClickListener(new SystemNoticeClickListener(this, notice));
        }
    }

    /**
     * Maps a money record's type code to its action text. Codes outside 1–9 return an empty
     * string, so the line ends with the colon after the score.
     */
    private String getActionText(int id) {
        String text = "";
        switch (id) {
            case 1:
                text = "您完成了日常签到任务";
                break;
            case 2:
                text = "您完成了任务";
                break;
            case 3:
                text = "您发布了一篇帖子";
                break;
            case 4:
                text = "您发布了一条评论";
                break;
            case 5:
                text = "您点赞了";
                break;
            case 6:
                text = "您邀请了一名好友";
                break;
            case 7:
                text = "您兑换了礼品";
                break;
            case 8:
                text = "您打赏了一篇文章";
                break;
            case 9:
                text = "您打赏了一篇帖子";
        }
        return text;
    }

    /**
     * The read button shows only for unread rows. Both listeners capture readstate and position,
     * so they are rebuilt on every bind to match the row's current data.
     */
    private void bindButtons(MessageViewHolder holder, int type, int readstate, int position) {
        if (readstate == 0) {
            holder.readButton.setVisibility(View.VISIBLE);
        } else {
            holder.readButton.setVisibility(View.GONE);
        }
        holder.readButton.setOnClickListener(new MessageMenuClickListener(this, readstate, type, holder, position));
        holder.deleteButton.setOnClickListener(new MessageDeleteClickListener(this, type, holder, readstate));
    }

    // Type codes: 1 city, 2 fans, 3 money, 4 like, 5 comment, 7 system notice
    final void markRead(int type) {
        // Sets the matching category counter to read and passes the counters to MainActivity for
        // the red dot. Code 6 has no counter. context must be a MainActivity or the cast throws.
        if (type == 1)
            messageContent.city.is_read = 1;
        else if (type == 2)
            messageContent.my_fans.is_read = 1;
        else if (type == 3)
            messageContent.money.is_read = 1;
        else if (type == 4)
            messageContent.love.is_read = 1;
        else if (type == 5)
            messageContent.comment.is_read = 1;
        else if (type == 7)
            messageContent.notice.is_read = 1;
        ((MainActivity) context).updateRedDot(messageContent);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }




}
