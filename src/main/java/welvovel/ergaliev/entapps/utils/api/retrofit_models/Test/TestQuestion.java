/*
 * Gson model of one question inside a Test, with the question text under quest and its Answer list
 * under answers, exposed only through getters.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models.Test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestQuestion {

    @SerializedName("quest")
    @Expose
    private String quest;
    @SerializedName("answers")
    @Expose
    private List<Answer> answers;

    public String getQuest() {
        return quest;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
