/*
 * Models an article as an ordered list of Section blocks (text, image or video) plus title, cover
 * and sharing fields, mapped by xUtils annotations to a WebArticle table. Editing methods insert,
 * move, update or remove sections by list index and set mEditMark. The image methods keep
 * infoImage pointing at some section's image as the cover. getChildren reads the sections back
 * separately, selecting Section rows whose parentId equals mDbID. toHtml renders the current
 * sections into one HTML page built from raw template resources.
 */
package com.ixvetor.editor.bean;

import android.text.TextUtils;

import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.common.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.common.BaseStringUtils;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "WebArticle")
public class WebArticle implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * Primary key of the row; image and text sections created here copy it into parentId, which is
     * how getChildren finds them again.
     */
    @Column(isId = true, name = "mDbID")
    public int mDbID;
    /**
     * Declared UNIQUE in the table, so the database rejects a second row with the same value.
     */
    @Column(name = "customInfoId", property = "UNIQUE")
    public String customInfoId;
    @Column(name = "infoTitle")
    public String infoTitle = "";
    @Column(name = "shareFullUrl")
    public String shareFullUrl = "";
    @Column(name = "shareUrl")
    public String shareUrl = "";
    public String infoContentUrl;
    public String infoContentFullUrl;
    public String infoMineContentUrl;
    public String infoMineContentFullUrl;
    public ArrayList<Section> customInfoItemList;

    /**
     * Cover image path: addImageSection fills it when it is empty, and the remove, delete and
     * update image methods move it when the cover's section image goes away or is replaced.
     */
    @Column(name = "infoImage")
    public String infoImage = "";
    @Column(name = "shareDescribe")
    public String shareDescribe = "";
    public String shareImg;
    /**
     * Written into the %VISIT_COUNT% placeholder by toHtml; not stored as a column.
     */
    public int mVisitCount = 0;// 阅读数
    public String ShareDomain;
    @Column(name = "isLocal")
    public boolean isLocal = false;  //  表示是否本地草稿
    @Column(name = "isUploading")
    public boolean isUploading;         //  是否上传中... (正在上传, 草稿箱不显示...)
    @Column(name = "isUploadFail")
    public boolean isUploadFail = false; // 上传失败...
    @Column(name = "inputTime")
    public Date inputTime;
    @Column(name = "isPublic")
    public int isPublic = 1; // 1.公开可见 2,不公开
    @Column(name = "isTopHrtt")
    public int isTopHrtt = 0; //是否置顶人脉 1置顶  0 不置顶
    @Column(name = "isAward")
    public int isAward;          // 文章获得奖酬
    @Column(name = "isRecommend")
    public int isRecommend;

    @Column(name = "backgroundMusicPath")
    public String backgroundMusicPath;

    @Column(name = "memberPetName")
    public String memberPetName;//作者姓名

    /**
     * Set true by the section-editing methods; in this class only setEditMark or the draft
     * constructor set it false.
     */
    @Column(name = "mEditMark")
    public boolean mEditMark;    // 标示是否更改了内容...
    /**
     * -1 means no pending position; batchAddSection inserts at this index once and then sets it
     * back to -1.
     */
    @Column(name = "mInsertPos")
    public int mInsertPos; // 添加内容的位置...

    @SuppressWarnings("unused")
    public WebArticle() {
        //   DB时,采用...
    }

    /**
     * Starts a new local draft with an empty section list, no pending insert position, an empty
     * title and the current time as inputTime.
     */
    public WebArticle(boolean isLocal) {
        customInfoItemList = new ArrayList<>();
        mEditMark = false;
        mInsertPos = -1;
        infoTitle = "";
        inputTime = new Date();
        this.isLocal = true;
    }

    public String getTitle() {
        return infoTitle;
    }

    /**
     * The relative path is resolved through ApiHttpClient.getAbsoluteApiUrl, while the Full
     * getters return the stored value unchanged.
     */
    public String getContentUrl() {
        return ApiHttpClient.getAbsoluteApiUrl(infoContentUrl);
    }

    public String getMineContentUrl() {
        return ApiHttpClient.getAbsoluteApiUrl(infoMineContentUrl);
    }

    public String getContentFullUrl() {
        return infoContentFullUrl;
    }

    public String getMineContentFullUrl() {
        return infoMineContentFullUrl;
    }

    public boolean getEditMark() {
        return mEditMark;
    }


    public void setEditMark(boolean makeEdit) {
        mEditMark = makeEdit;
    }


    /**
     * 向上移动一个section
     *
     * @param index int,基0
     */
    public void moveUpSection(int index) {
        // Swaps the section with the one above it, so index must be at least 1 and below the size;
        // [A,B,C] with index 2 becomes [A,C,B].
        Section item = customInfoItemList.get(index - 1);
        customInfoItemList.set(index - 1, customInfoItemList.get(index));
        customInfoItemList.set(index, item);
        setEditMark(true);
    }

    /**
     * 按坐标移动
     *
     * @param fpos int
     * @param tpos int
     */
    public void moveSection(int fpos, int tpos) {
        // tpos counts positions after the item has been taken out: [A,B,C,D] with fpos 0 and tpos
        // 2 becomes [B,C,A,D].
        Section item = customInfoItemList.get(fpos);
        customInfoItemList.remove(item);
        customInfoItemList.add(tpos, item);
        setEditMark(true);
    }

    /**
     * 向下移动一个section
     *
     * @param index int,基0
     */
    public void moveDownSection(int index) {
        // Swaps with the following section, so index must be below size - 1; [A,B,C] with index 0
        // becomes [B,A,C].
        Section item = customInfoItemList.get(index + 1);
        customInfoItemList.set(index + 1, customInfoItemList.get(index));
        customInfoItemList.set(index, item);
        setEditMark(true);
    }


    // 方法：isSectionTextStrong  ：获取是否粗体字
    // 功能: 获取某个节点字体是否加粗的标示
    // @section_pos 子节点索引
    public int isSectionTextStrong(int section_pos) {
        Section item = customInfoItemList.get(section_pos);
        return item.fontWeight;
    }

    // 方法：isSectionTextLarge  ：获取是否大字体
    // 功能: 获取某个节点字号大小
    // @section_pos 子节点索引
    public int isSectionTextLarge(int section_pos) {
        Section item = customInfoItemList.get(section_pos);
        return item.fontSize;
    }

    // 方法：getSection  ：获取sections
    // 功能: 获取当前节点章节对象
    // @section_pos 子节点索引
    public Section getSection(int section_pos) {
        Section item = customInfoItemList.get(section_pos);
        return item;
    }

    // 方法：isSectionTextCenter  ：获取是否居中
    // 功能: 获取某个节点居中属性
    // @section_pos 子节点索引
    public String isSectionTextCenter(int section_pos) {
        Section item = customInfoItemList.get(section_pos);
        return item.textAlign;
    }

    // 方法：getSectionTextColor
    // 功能: 获取某个节点的字体颜色
    // @section_pos 子节点索引
    public String getSectionTextColor(int section_pos) {
        Section item = customInfoItemList.get(section_pos);
        return item.fontColor;
    }

    // 方法：setSectionText  ：设置节点文本... 以及格式等...
    public void setSectionText(String text, int fontWeight, int fontSize, String textAlign, String fontColor, int section_pos, String linkText, String linkUrl) {
        // Overwrites text, formatting and link of an existing section and forces type 0, so an
        // image or video section edited here becomes a text section while keeping its imgUrl.
        customInfoItemList.get(section_pos).text = text;
        customInfoItemList.get(section_pos).fontWeight = fontWeight;
        customInfoItemList.get(section_pos).fontSize = fontSize;
        customInfoItemList.get(section_pos).textAlign = textAlign;
        customInfoItemList.get(section_pos).fontColor = fontColor;
        customInfoItemList.get(section_pos).linkText = linkText;
        customInfoItemList.get(section_pos).linkUrl = linkUrl;
        customInfoItemList.get(section_pos).type = 0;
        setEditMark(true);
    }

    //获得该段落的类型
    public int getSectionType(int section_pos) {
        return customInfoItemList.get(section_pos).type;
    }

    //设置该段落Video的id
    public void setSectionVideoId(String vid, int section_pos) {
        customInfoItemList.get(section_pos).vodId = vid;
        setEditMark(true);
    }

    // 方法：addTextSection  ：新增文本节点
    public void addTextSection(String text, int fontWeight, int fontSize, String textAlign, String fontColor, int addPos) {
        Section sectionInfo = new Section();
        sectionInfo.parentId = mDbID;
        sectionInfo.text = text;
        sectionInfo.fontWeight = fontWeight;
        sectionInfo.fontSize = fontSize;
        sectionInfo.fontColor = fontColor;
        sectionInfo.textAlign = textAlign;
        sectionInfo.type = 0;
        // addPos -1 appends; any other value must lie in 0..size and pushes the section already
        // there, and those after it, down one place.
        if (addPos == -1) { // 追加
            customInfoItemList.add(sectionInfo);
        } else {
            customInfoItemList.add(addPos, sectionInfo);
        }
        setEditMark(true);
    }

    // 方法：addTextSection  ：新增文本...
    public void addTextSection(String text, int fontWeight, int fontSize, String textAlign, String fontColor, int addPos, String linkText, String linkUrl) {
        Section sectionInfo = new Section();
        sectionInfo.parentId = mDbID;
        sectionInfo.text = text;
        sectionInfo.fontWeight = fontWeight;
        sectionInfo.fontSize = fontSize;
        sectionInfo.fontColor = fontColor;
        sectionInfo.textAlign = textAlign;
        // Only this overload sets the link fields; the other leaves them untouched.
        sectionInfo.linkText = linkText;
        sectionInfo.linkUrl = linkUrl;
        sectionInfo.type = 0;
        if (addPos == -1) { // 追加
            customInfoItemList.add(sectionInfo);
        } else {
            customInfoItemList.add(addPos, sectionInfo);
        }
        setEditMark(true);
    }

    /**
     * @param pos sectionList插入的位置信息
     */
    public void setInsertPos(int pos) {
        mInsertPos = pos;
    }

    // 方法：get Section Count
    // 功能: 获取子节点的数目...
    public int getSectionCount() {
        return customInfoItemList.size();
    }

    /**
     * 获取视频的节点个数
     */
    public int getVideoSectionCount() {
        // TextUtils.isEmpty treats null and "" alike, so sections with no video URL are not
        // counted.
        int count = 0;
        for (Section section : customInfoItemList) {
            if (!TextUtils.isEmpty(section.mp4_url)) {
                count++;
            }
        }
        return count;
    }

    // 方法：getImgSectionImgURL
    // 功能: 获取节点的image
    // @section_pos 子节点索引
    public String getSectionImgURL(int index) {
        return customInfoItemList.get(index).imgUrl;
    }

    public String getVideoSectionImgUrl(int index) {
        return customInfoItemList.get(index).vodImg;
    }

    // 方法：getSectionText
    // 功能: 获取某个节点的文本
    // @section_pos 子节点索引
    public String getSectionText(int section_pos) {
        return customInfoItemList.get(section_pos).text;
    }

    public String getSectionLinkText(int section_pos) {
        return customInfoItemList.get(section_pos).linkText;
    }


    public String getSectionLinkUrl(int section_pos) {
        return customInfoItemList.get(section_pos).linkUrl;
    }

    // 方法：get Image Count
    // 功能: 获取此文章包含的照片的数目...
    public int getImageCount() {
        // isEmpty is called on each imgUrl, so each section needs a non-null imgUrl; video
        // sections count too, because addVideoSection stores their cover path in imgUrl.
        int count = 0;
        for (Section sectionInfo : customInfoItemList) {
            if (!sectionInfo.imgUrl.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断当前是否可以删除 照片(则判断至少还有一张照片)
     *
     * @param section_pos
     * @return true, 除此节点外没有其他图片, 不可删除...
     */
    public boolean isTheOnlyImage(int section_pos) {
        // True when no section other than section_pos has a non-empty imgUrl, whether or not
        // section_pos has one itself; an empty list also gives true.
        boolean onlyImage = true;
        for (int i = 0; i < customInfoItemList.size(); i++) {
            if (i == section_pos) {
                continue;
            }
            if (!customInfoItemList.get(i).imgUrl.isEmpty()) { // 存在还有其他的图片
                onlyImage = false;
                break;
            }
        }
        return onlyImage;
    }

    // 方法：removeSection
    // 功能:删除某一个节点
    // @section_pos 子节点索引
    public boolean removeSection(int section_pos) {
        // When the removed section held the cover, the first remaining section with an image
        // becomes the cover and true is returned; if none remains, infoImage keeps the deleted
        // path and false is returned.
        boolean resetCover = false;  // 被删掉的 正好是infoImage...
        String deleted = customInfoItemList.remove(section_pos).imgUrl;
        if (infoImage.equals(deleted)) { // 被删除的就是当前的cover
            for (int i = 0; i < customInfoItemList.size(); i++) {
                if (!customInfoItemList.get(i).imgUrl.isEmpty()) {
                    infoImage = customInfoItemList.get(i).imgUrl;
                    resetCover = true;
                    break;
                }
            }
        }
        setEditMark(true);
        return resetCover;
    }


    /**
     * 批量根据本地图片列表 添加section...
     * 指定了mInsertPos时插入到该位置, 否则追加...
     */
    public void batchAddSection(List<ImageInfo> imageInfos) {
        // Inserting in reverse at one index keeps the input order: with [A,B], mInsertPos 1 and
        // images [X,Y], Y goes in first giving [A,Y,B], then X gives [A,X,Y,B]. Since
        // addImageSection fills an empty cover with the first path it inserts, Y rather than X
        // becomes the cover in that case.
        if (mInsertPos != -1) {
            // 先倒序... 在顺序 插入到 insertPos...
            for (int i = imageInfos.size() - 1; i >= 0; i--) {
                ImageInfo imageInfo = imageInfos.get(i);
                addImageSection(imageInfo.path, imageInfo.width, imageInfo.height, mInsertPos);
            }
            // Cleared so that later batches append unless setInsertPos is called again.
            mInsertPos = -1;
        } else { // 没有指明 位置, 直接插入...
            for (ImageInfo imageInfo : imageInfos) {
                addImageSection(imageInfo.path, imageInfo.width, imageInfo.height, -1);
            }
        }
    }


    //vodId  封面ImageInfo  videoUrl  位置
    public void addVideoSection(String vid, ImageInfo imgInfo, String videoUrl, int addPos) {
        // The video's cover image goes into imgUrl, so getImageCount, the cover logic and toHtml
        // treat this section like an image section; type 2 marks it as video.
        Section sectionInfo = new Section();
        sectionInfo.vodId = vid;
        sectionInfo.imgUrl = imgInfo.path;
        sectionInfo.imgWidth = imgInfo.width;
        sectionInfo.imgHeight = imgInfo.height;
        sectionInfo.mp4_url = videoUrl;
        sectionInfo.type = 2;
        if (addPos == -1) {
            customInfoItemList.add(sectionInfo);
        } else {
            customInfoItemList.add(addPos, sectionInfo);
        }
        setEditMark(true);
    }

    //更新视频封面和url
    public void updateVideoSection(String vid, ImageInfo imgInfo, String videoUrl,int pos) {
        // pos must be inside the list; the section keeps its place, and only its video and image
        // fields and its type are replaced.
        Section sectionInfo = customInfoItemList.get(pos);
        if(sectionInfo!=null){
            sectionInfo.vodId = vid;
            sectionInfo.imgUrl = imgInfo.path;
            sectionInfo.imgWidth = imgInfo.width;
            sectionInfo.imgHeight = imgInfo.height;
            sectionInfo.mp4_url = videoUrl;
            sectionInfo.type = 2;
            setEditMark(true);
        }
    }

    /**
     * Builds a type 1 section tied to this article through parentId; when the article has no cover
     * yet, this path becomes infoImage.
     */
    private void addImageSection(String path, int imgWidth, int imgHeight, int addPos) {
        Section sectionInfo = new Section();
        sectionInfo.parentId = this.mDbID; // 建立联系...
        sectionInfo.imgUrl = path;
        sectionInfo.imgWidth = imgWidth;
        sectionInfo.imgHeight = imgHeight;
        sectionInfo.type = 1;

        if (this.infoImage.isEmpty()) {
            this.infoImage = path;
        }
        if (addPos == -1) {
            customInfoItemList.add(sectionInfo);
        } else {
            customInfoItemList.add(addPos, sectionInfo);
        }
        setEditMark(true);
    }

    // 方法：deleteSectionImageURL  ：删除节点信息
    // 功能: 删除某个节点的图片路径...
    // @section_pos 子节点索引
    public boolean deleteSectionImageURL(int section_pos) {
        boolean resetCover = false;  // 被删掉的 正好是infoImage...
        // When no other section has an image, returns false and changes nothing.
        if (isTheOnlyImage(section_pos)) {
            return resetCover;
        }
        // A section with no text left would be empty, so it is dropped outright through
        // removeSection, which also moves the cover; text must be non-null here.
        if (customInfoItemList.get(section_pos).text.isEmpty()) { // 内容也没有了... 直接删除 section
            return removeSection(section_pos);
        }
        String deleted = customInfoItemList.get(section_pos).imgUrl;
        customInfoItemList.get(section_pos).imgUrl = "";
        // The cleared section now holds "", so the search below can only pick another section's
        // image as the new cover.
        if (this.infoImage.equals(deleted)) { // 被删除的就是当前的cover
            for (int i = 0; i < customInfoItemList.size(); i++) {
                if (!customInfoItemList.get(i).imgUrl.isEmpty()) {
                    infoImage = customInfoItemList.get(i).imgUrl;
                    resetCover = true;
                    break;
                }
            }
        }
        setEditMark(true);
        return resetCover;
    }

    /**
     * Replaces the section's image and size; if the old image was the cover, the new path becomes
     * the cover and true is returned.
     */
    public boolean updateSectionImgURL(ImageInfo imageInfo, int section_pos) {
        boolean resetCover = false;  // 被删掉的 正好是infoImage...
        String dleted = customInfoItemList.get(section_pos).imgUrl;
        if (this.infoImage.equals(dleted)) { // 被替换的是cover
            this.infoImage = imageInfo.path;
            resetCover = true;
        }
        customInfoItemList.get(section_pos).imgUrl = imageInfo.path;
        customInfoItemList.get(section_pos).imgWidth = imageInfo.width;
        customInfoItemList.get(section_pos).imgHeight = imageInfo.height;
        setEditMark(true);
        return resetCover;
    }

    // 方法：updateSectionImgURL  ：更新某个节点的图片
    // 功能: 更新某个节点图片信息
    // @section_pos 子节点索引
    public boolean updateSectionImgURL(ImageInfo imageInfo, String itemImgUlr, int position) {
        boolean resetCover = false;  // 被替换的 正好是infoImage...
        // Here the cover is reassigned when the caller's itemImgUlr equals the section's current
        // imgUrl, rather than when it equals infoImage.
        if (itemImgUlr.equals(this.customInfoItemList.get(position).imgUrl)) {
            this.infoImage = imageInfo.path; // 重新 为 cover复制...
            resetCover = true;
        }
        customInfoItemList.get(position).imgUrl = imageInfo.path;
        customInfoItemList.get(position).imgWidth = imageInfo.width;
        customInfoItemList.get(position).imgHeight = imageInfo.height;
        setEditMark(true);
        return resetCover;
    }

    /**
     * 根据文章id 从数据库获取sections...
     *
     * @param db
     * @return
     * @throws DbException
     */
    public List<Section> getChildren(DbManager db) throws DbException {
        // Reuses the existing list object so holders of customInfoItemList see the reload; rows
        // are those whose parentId equals mDbID, sorted by their mInsertPos column. A null result
        // from findAll leaves the list empty, and the list returned is the article's own list.
        if (customInfoItemList != null) {
            customInfoItemList.clear();
        } else {
            customInfoItemList = new ArrayList<>();
        }
        List<Section> sectionList = db.selector(Section.class).where("parentId", "=", this.mDbID).orderBy("mInsertPos").findAll();
        if (sectionList != null) {
            customInfoItemList.addAll(sectionList);
        }
        return customInfoItemList;
    }

    public String getCreateTimeString() {
        return BaseStringUtils.getYY_MM_DD_HH_MM_SS(inputTime);
    }

    public String toHtml() {
        StringBuilder sb = new StringBuilder();
        String title = getTitle();
        if (title.isEmpty()) {
            title = "";
        }

        // header is a raw template whose %STYLE%, %TITLE%, %DATE%, %AUTHOR% and %VISIT_COUNT%
        // placeholders are replaced; title and author are HTML-encoded, and the author comes from
        // the current AppContext user, not from this article's memberPetName.
        String html = Utils.readRawText(R.raw.header);
        String style = "<style type=\"text/css\">" + Utils.readRawText(R.raw.article) + "</style>";
        html = html.replace("%STYLE%", style)
                .replace("%TITLE%", TextUtils.htmlEncode(title))
                .replace("%DATE%", getCreateTimeString())
                .replace("%AUTHOR%", TextUtils.htmlEncode(AppContext.getInstance().getUser().memberPetName))
                .replace("%VISIT_COUNT%", "" + mVisitCount);
        if (TextUtils.isEmpty(backgroundMusicPath)) {
            html = html.replace("%MUSIC%", "");
        } else {
            String music;
            // The stored isautoplay preference, read with default true, picks the autoplay script;
            // either script is inlined after a hidden looping audio element whose src is the
            // encoded music path.
            if (AppContext.getStringFromSharePrefs("isautoplay",true)) {
                music = Utils.readRawText(R.raw.music_autoplay);
            } else {
                music = Utils.readRawText(R.raw.music);
            }

            music = "<span class=\"music\" onclick=\"switchsound()\"><i play=\"on\" id=\"music_icon\"></i><div id=\"music_desc\"></div></span><audio id=\"bgsound\" loop=\"loop\" src=\"" + TextUtils.htmlEncode(this.backgroundMusicPath) + "\" style=\"display:none\"></audio><script>" + music + "</script>";
            html = html.replace("%MUSIC%", music);
        }
        sb.append(html);
        // Each section becomes a div with class section, plus imageFill when it has an image,
        // holding its text first and then its image.
        for (int i = 0; i < getSectionCount(); i++) {
            Section section = this.customInfoItemList.get(i);
            sb.append("<div class=\"section");
            if (!section.imgUrl.isEmpty()) {
                sb.append(" imageFill\">");
            } else {
                sb.append("\">");
            }
            appendText(sb, section);
            appendImageOrVideo(sb, section);
            sb.append("</div>");
        }
        sb.append(Utils.readRawText(R.raw.footer));
        return sb.toString();
    }

    private void appendText(StringBuilder sb, Section section) {
        // Empty text emits nothing. A section without image, with fontWeight 1, fontSize 2,
        // textAlign "center" and fontColor "#FF0000", gets class "text bold big align-center
        // colorFF0000"; a fontSize outside 0..2 adds no size class.
        if (!section.text.isEmpty()) {
            if (!section.imgUrl.isEmpty()) {
                sb.append("<div class=\"imageText");
            } else {
                sb.append("<div class=\"text");
            }
            if (section.fontWeight == 1) {
                sb.append(" bold");
            }
            switch (section.fontSize) {
                case 0:
                    sb.append(" small");
                    break;
                case 1:
                    sb.append(" normal");
                    break;
                case 2:
                    sb.append(" big");
                    break;
                default:
                    break;
            }
            // String.valueOf turns a null textAlign into "null", giving align-null.
            sb.append(" align-").append(TextUtils.htmlEncode(String.valueOf(section.textAlign)));
            if (!TextUtils.isEmpty(section.fontColor)) {
                sb.append(" color").append(TextUtils.htmlEncode(section.fontColor.replace("#", "")));
            }
            sb.append("\">").append(TextUtils.htmlEncode(section.text)).append("</div>");
        }
    }

    private void appendImageOrVideo(StringBuilder sb, Section section) {
        if (!section.imgUrl.isEmpty()) {
            if (section.imgUrl.startsWith("http://") || section.imgUrl.startsWith("https://")) {
                sb.append("<img class=\"image imageBorder\" src=\"").append(TextUtils.htmlEncode(section.imgUrl)).append("\" />");
            } else {
                String path = ImageUtils.getImageArticlePath(section.imgUrl);
                sb.append("<img class=\"image imageBorder\" src=\"").append(TextUtils.htmlEncode("file://" + path)).append("\" />");
            }
        }
    }
}
