/*
 * Holds the detail answer for one AI chat character. Character carries the identity and gold price
 * that list rows share, Info the text and images of its persona, and the flags and freeCount
 * describe the chat state. Both nested classes are static and Serializable, so the whole object
 * can go into an Intent extra or Bundle. A field of a non-serializable type added anywhere in the
 * tree would make writing it fail with NotSerializableException.
 */
package app.cylatix.syveza.entity.ai;

import java.io.Serializable;

/** GET ai/chat/char/detail */
public class AiDetailEntity implements Serializable {
    private Character character;
    private Info info;
    private boolean showPrice;
    /**
     * The field keeps the is prefix while its accessors are isAiReplying and setAiReplying, so a
     * bean-property reader sees the property aiReplying while a field-based reader uses the name
     * isAiReplying.
     */
    private boolean isAiReplying;
    /**
     * An Integer, not an int, so an answer without it leaves null, which callers must tell apart
     * from 0.
     */
    private Integer freeCount;

    public Character getCharacter() {
        return character;
    }

    public void setCharacter(Character character) {
        this.character = character;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public boolean getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isAiReplying() {
        return isAiReplying;
    }

    public void setAiReplying(boolean isAiReplying) {
        this.isAiReplying = isAiReplying;
    }

    public Integer getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(Integer freeCount) {
        this.freeCount = freeCount;
    }

    /**
     * Also the row type of AiListEntity, so a field added here shows in both the list and the
     * detail answers.
     */
    public static class Character implements Serializable {
        private long id;
        private String name;
        private String avatar;
        private String gender;
        private int age;
        /**
         * An int, so an answer without a price reads 0.
         */
        private int goldPrice;
        /**
         * An int like the other numbers of Character, 0 when the answer leaves it out.
         */
        private int ctxMsgCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getGoldPrice() {
            return goldPrice;
        }

        public void setGoldPrice(int goldPrice) {
            this.goldPrice = goldPrice;
        }

        public int getCtxMsgCount() {
            return ctxMsgCount;
        }

        public void setCtxMsgCount(int ctxMsgCount) {
            this.ctxMsgCount = ctxMsgCount;
        }
    }

    /**
     * All eight fields are strings left null when the answer omits them; the two image fields hold
     * whatever string the answer gives, not loaded images.
     */
    public static class Info implements Serializable {
        private String intro;
        private String description;
        private String personality;
        private String scenario;
        private String rule;
        private String initialMsg;
        private String initialImage;
        private String exampleImage;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPersonality() {
            return personality;
        }

        public void setPersonality(String personality) {
            this.personality = personality;
        }

        public String getScenario() {
            return scenario;
        }

        public void setScenario(String scenario) {
            this.scenario = scenario;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getInitialMsg() {
            return initialMsg;
        }

        public void setInitialMsg(String initialMsg) {
            this.initialMsg = initialMsg;
        }

        public String getInitialImage() {
            return initialImage;
        }

        public void setInitialImage(String initialImage) {
            this.initialImage = initialImage;
        }

        public String getExampleImage() {
            return exampleImage;
        }

        public void setExampleImage(String exampleImage) {
            this.exampleImage = exampleImage;
        }
    }
}
