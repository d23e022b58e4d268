package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Each row holds the layout and font settings for one print type, either as a custom setting or
 * under a numbered pre-set. Sugar maps camel-case fields to upper snake-case columns, so
 * PrintTypeIdFk becomes PRINT_TYPE_ID_FK in the queries.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {

    private Long Id;
    private String Font = "";
    private String FontSize = "";
    private String TextAlign = "";
    /**
     * Position, size and offset values are stored as strings, and new records start from these
     * defaults.
     */
    private String InputXPosition = "10";
    private String InputYPosition = "10";
    private String FontMagnify = "";
    private String MaxLabelSize = "1";
    private String LabelOffset = "0";
    private String MaxLabelHeight = "";
    private String FontBoldSize = "";
    private Integer SplitAfterCh;
    private Integer FontCharsetSpace;
    private Integer LaneSpace;
    private Integer FontCharset;
    private Integer IsItForCpcl;
    private Integer IsItCustomSetting;
    private Integer ClientLogoNeeded;
    private String ClientLogoSource;
    private Integer CustomerLogoNeeded;
    private String CustomerLogoSource;
    private Integer PreSet;
    private Long PrintTypeIdFk;

    /**
     * Returns at most one row for the print type, because the limit is "1". Returns null, not an
     * empty list, when PrintTypeIdFk is null or empty, when the pre-set is needed but null or
     * empty, or when the query throws.
     */
    public static List<PrintTypeSize> getPrintTypeSizeList(Integer IsItCustomSetting, String PrintTypeIdFk, String PreSet){
        Timber.d("getPrintTypeSizeArrayList");
        List<PrintTypeSize> list = null;
       try {

           if (PrintTypeIdFk != null && !PrintTypeIdFk.isEmpty()) {

               // a custom setting in use ignores the pre-set
               if (IsItCustomSetting == 1){
                   // The arguments after the where values are group-by, order-by and limit.
                   list = new ArrayList<>(PrintTypeSize.find(PrintTypeSize.class, "PRINT_TYPE_ID_FK=? AND IS_IT_CUSTOM_SETTING=? ",
                           new String[]{PrintTypeIdFk, "1"}, null, null, "1"));
               }else{
                   // String.valueOf of an Integer pre-set, such as 0 giving "0", is never empty,
                   // so callers passing it always reach this query.
                   if (PreSet!= null  && !PreSet.isEmpty()) {

                       list = new ArrayList<>(PrintTypeSize.find(PrintTypeSize.class, "PRINT_TYPE_ID_FK=? AND IS_IT_CUSTOM_SETTING=? AND PRE_SET=? ",
                               new String[]{PrintTypeIdFk, "0", PreSet}, null, null, "1"));
                   }
               }


           }
       }catch (Exception e){

           Timber.e(  "getPrintTypeSizeArrayList-> get list of Print Type Size values,  Exception:\n %s", e.getLocalizedMessage());
       }
       return list;
    }

    /**
     * Resolves a title name and a section name to a print type, then loads its size row using the
     * title's custom-setting and pre-set values. Returns null if either input is null or empty, or
     * if any step fails.
     */
    public static List<PrintTypeSize> getPrintTypeSizeListByStringInputs(String Title, String Section) {

        Timber.d("getPrintTypeSizeListByStringInputs" );
        List<PrintTypeSize> list = null;

        if (Title !=null && !Title.isEmpty() && Section != null && !Section.isEmpty()) {
            Timber.d("getPrintTypeSizeListByStringInputs-> inputs, \nPrint Title Name: " +  Title + " \nPrint Section Name: " +  Section);

            // Placeholders of 1 are used if a lookup below throws before its assignment. The query
            // then runs against those ids instead of being skipped.
            Long printTitleId = new Long(1);
            Long printSectionId = new Long(1);
            Long printTypeId = new Long(1);

            Integer printTitleIsItCustomSettingValue = 0;
            Integer printTitlePreSetValue = 0;

            // Title lookups have their own try block, so a failure here still lets the section and
            // type lookups run. Any value not yet assigned keeps its default, so custom 0 and
            // pre-set 0 select the pre-set branch.
            try {
                //get print title

                Timber.d("getPrintTypeSizeListByStringInputs-> get info from Print Title, input is null, args: %s",
                        Title);
                printTitleId = PrintTitle.getRecordIdByTitle(Title);
                Timber.d("printDeliverNote-> get Print Title, record id: %s",printTitleId);

                printTitleIsItCustomSettingValue = PrintTitle.getCurrentCustomSettingInUseByTitle(Title);
                Timber.d("getPrintTypeSizeListByStringInputs-> get Print Title current custom setting in use, id: %s",printTitleIsItCustomSettingValue);

                printTitlePreSetValue = PrintTitle.getCurrentlyPreSetInUseByTitle(Title);
                Timber.d("getPrintTypeSizeListByStringInputs-> get Print Title currently pre-set in use, id: %s",printTitlePreSetValue);

            }catch (Exception e){
                Timber.e(  "getPrintTypeSizeListByStringInputs-> get info from Print Title,  Exception:\n %s", e.getLocalizedMessage());
            }

            // getPrintTypeSizeList returns null when it finds no usable inputs, and wrapping that
            // null in an ArrayList throws NullPointerException. The catch below handles it, so the
            // method still returns null rather than an empty list.
            try {
                printSectionId = PrintSection.getRecordIdBySectionName(Section);
                Timber.d("printDeliverNote-> get Print Section , record id: %s",printSectionId);

                //get print type
                printTypeId = PrintType.getRecordIdByFk(String.valueOf(printSectionId),String.valueOf(printTitleId));
                Timber.d("printDeliverNote-> get Print Type , record id: %s",printTypeId);
                //get print type size record

                list = new ArrayList<>( getPrintTypeSizeList(printTitleIsItCustomSettingValue, String.valueOf(printTypeId), String.valueOf(printTitlePreSetValue)));
                Timber.d("printDeliverNote-> get Print Type Size Record , record");

            }catch (Exception e){
                Timber.e(  "getPrintTypeSizeListByStringInputs-> fill in the list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());

            }


        }

        return list;
    }

    @Override
    public Long getId() {
        // Returns the local copy rather than the SugarRecord id, so it only reflects ids set
        // through setId.
        return Id;
    }

    @Override
    public void setId(Long id) {
        // Both copies are updated so the ORM and getId stay in agreement.
        super.setId(id);
        this.Id = id;
    }

    public String getFont() {
        return Font;
    }
    public void setFont(String value) {
        this.Font = value;
    }

    public String getFontSize() {
        return FontSize;
    }
    public void setFontSize(String value) {
        this.FontSize = value;
    }

    public String getTextAlign() {
        return TextAlign;
    }
    public void setTextAlign(String value) {
        this.TextAlign = value;
    }

    public String getInputXPosition() {
        return InputXPosition;
    }
    public void setInputXPosition(String value) {
        this.InputXPosition = value;
    }

    public String getInputYPosition() {
        return InputYPosition;
    }
    public void setInputYPosition(String value) {
        this.InputYPosition = value;
    }

    public String getFontMagnify() {
        return FontMagnify;
    }
    public void setFontMagnify(String value) {
        this.FontMagnify = value;
    }

    public String getMaxLabelSize() {
        return MaxLabelSize;
    }
    public void setMaxLabelSize(String value) {
        this.MaxLabelSize = value;
    }

    public String getLabelOffset() {
        return LabelOffset;
    }
    public void setLabelOffset(String value) {
        this.LabelOffset = value;
    }

    public String getMaxLabelHeight() {
        return MaxLabelHeight;
    }
    public void setMaxLabelHeight(String value) {
        this.MaxLabelHeight = value;
    }

    public String getFontBoldSize() {
        return FontBoldSize;
    }
    public void setFontBoldSize(String value) {
        this.FontBoldSize = value;
    }

    public Integer getSplitAfterCh() {
        return SplitAfterCh;
    }
    public void setSplitAfterCh(Integer value) {
        this.SplitAfterCh = value;
    }

    public Integer getFontCharsetSpace() {
        return FontCharsetSpace;
    }
    public void setFontCharsetSpace(Integer value) {
        this.FontCharsetSpace = value;
    }

    public Integer getLaneSpace() {
        return LaneSpace;
    }
    public void setLaneSpace(Integer value) {
        this.LaneSpace = value;
    }

    public Integer getFontCharset() {
        return FontCharset;
    }
    public void setFontCharset(Integer value) {
        this.FontCharset = value;
    }

    public Integer getIsItForCpcl() {
        return IsItForCpcl;
    }

    public void setIsItForCpcl(Integer value) {
        this.IsItForCpcl = value;
    }

    public Integer getIsItCustomSetting() {
        return IsItCustomSetting;
    }

    public void setIsItCustomSetting(Integer value) {
        this.IsItCustomSetting = value;
    }

    public Integer getClientLogoNeeded() {
        return ClientLogoNeeded;
    }
    public void setClientLogoNeeded(Integer value) {
        this.ClientLogoNeeded = value;
    }

    public String getClientLogoSource() {
        return ClientLogoSource;
    }
    public void setClientLogoSource(String value) {
        this.ClientLogoSource = value;
    }

    public Integer getCustomerLogoNeeded() {
        return CustomerLogoNeeded;
    }
    public void setCustomerLogoNeeded(Integer value) {
        this.CustomerLogoNeeded = value;
    }

    public String getCustomerLogoSource() {
        return CustomerLogoSource;
    }
    public void setCustomerLogoSource(String value) {
        this.CustomerLogoSource = value;
    }

    public Long getPrintTypeIdFk() {
        return PrintTypeIdFk;
    }
    public void setPrintTypeIdFk(Long value) {
        this.PrintTypeIdFk = value;
    }

    public Integer getPreSet() {
        return PreSet;
    }

    public void setPreSet(Integer PreSet) {
        this.PreSet = PreSet;
    }
    @Override
    public String toString() {
        return "PrintTypeSize{" +
                "Id=" + Id +
                ", Font='" + Font + '\'' +
                ", FontSize='" + FontSize + '\'' +
                ", TextAligh='" + TextAlign + '\'' +
                ", InputXPosition='" + InputXPosition + '\'' +
                ", InputYPosition='" + InputYPosition + '\'' +
                ", FontMagnify='" + FontMagnify + '\'' +
                ", MaxLabelSize='" + MaxLabelSize + '\'' +
                ", LabelOffset='" + LabelOffset + '\'' +
                ", MaxLabelHeight='" + MaxLabelHeight + '\'' +
                ", FontBoldSize='" + FontBoldSize + '\'' +
                ", SplitAfterCh=" + SplitAfterCh +
                ", FontCharsetSpace=" + FontCharsetSpace +
                ", LaneSpace=" + LaneSpace +
                ", FontCharset=" + FontCharset +
                ", IsItForCpcl=" + IsItForCpcl +
                ", IsItCustomSetting=" + IsItCustomSetting +
                ", ClientLogoNeeded=" + ClientLogoNeeded +
                ", ClientLogoSource='" + ClientLogoSource + '\'' +
                ", CustomerLogoNeeded=" + CustomerLogoNeeded +
                ", CustomerLogoSource='" + CustomerLogoSource + '\'' +
                ", PreSet=" + PreSet +
                ", PrintTypeIdFk=" + PrintTypeIdFk +
                '}';
    }
}
