/*
 * Immutable holder of a diary entry to submit: weather style and icon, the diary date as a long,
 * and the text; WriteDiaryParseNetRequestBeanToDD turns it into request parameters.
 */
package core_lib.domainbean_model.WriteDiary;

public class WriteDiaryNetRequestBean {


    private final String weatherStyle;
    private final String weatherIcon;
    /**
     * A primitive long, so it can't be null or absent; the parser converts it by string
     * concatenation, which gives its decimal form.
     */
    private final long diaryDate;
    private final String contents;

    
    public WriteDiaryNetRequestBean(String weatherStyle, String weatherIcon, long diaryDate, String contents) {
        this.weatherStyle = weatherStyle;
        this.weatherIcon = weatherIcon;
        this.diaryDate = diaryDate;
        this.contents = contents;
    }

    public String getWeatherStyle() {
        return weatherStyle;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public long getDiaryDate() {
        return diaryDate;
    }

    public String getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return "WriteDiaryNetRequestBean{" +
                "weatherStyle='" + weatherStyle + '\'' +
                ", weatherIcon='" + weatherIcon + '\'' +
                ", diaryDate=" + diaryDate +
                ", contents='" + contents + '\'' +
                '}';
    }
}
