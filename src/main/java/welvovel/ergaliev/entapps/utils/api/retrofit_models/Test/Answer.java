/*
 * Maps one answer JSON object through Gson; @Expose keeps both fields even when a Gson instance
 * excludes unannotated fields.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models.Test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("is_rules")
    @Expose
    private Object isRules;

    public Object getIsRules() {
        return isRules;
    }

    public void setIsRules(Object isRules) {
        this.isRules = isRules;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
