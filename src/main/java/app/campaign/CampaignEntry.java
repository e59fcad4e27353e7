/*
 * Wraps one campaign entry as a JSON object and exposes typed getters and setters over its keys.
 * Entries come either as server JSON, which is kept as given, or as a social-profile JSON whose
 * keys the constructor copies under the entry's own names. Setters write into that same object and
 * log any JSON error instead of throwing it. The social handles share one nested object under
 * "longAnswer3", which whichever of those setters runs first creates. Most getters turn a missing
 * or JSON-null key into Java null, and getAge falls back to deriving an age from the stored date
 * of birth.
 */
package app.campaign;

import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logging.Logger;

public class CampaignEntry {
    /**
     * Single backing store for every getter and setter. When it is built from server JSON it is
     * the caller's own object, so changes made here are visible to the caller too.
     */
    private JSONObject data;

    /**
     * With fromFacebook true, a fresh object is built by renaming keys, for example "firstname" to
     * "forename" and "dateofbirth" to "shortAnswer2", which getDateOfBirth and getAge later read.
     * optString stores "" for any absent source key, so those fields are present but empty, and
     * their getters return "" rather than null.
     */
    public CampaignEntry(JSONObject data, boolean fromFacebook) {
        if (fromFacebook) {
            try {
                // Assigned before any put so that setFacebook, which reads this.data, finds the
                // new object. If a put throws, the error is logged and data keeps only the keys
                // copied so far.
                this.data = new JSONObject();
                this.data.put("FBID", data.optString("FBID"));
                this.data.put("name", data.optString("fullName"));
                this.data.put("forename", data.optString("firstname"));
                this.data.put("surname", data.optString("lastname"));
                this.data.put("shortAnswer2", data.optString("dateofbirth"));
                this.data.put("location", data.optString("hometown"));
                this.data.put("emailAddress", data.optString("email"));
                this.data.put("gender", data.optString("gender"));
                // Runs on the new object, which has no "longAnswer3" yet, so it creates that
                // nested object holding the profile link.
                setFacebook(data.optString("fbProfileLink"));
            } catch (Exception e) {
                Logger.reportError(e, true);
            }
        } else {
            this.data = data;
        }
    }

    public void setTopSize(String topSize) {
        try {
            this.data.put("topSize", topSize);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setBottomSize(String bottomSize) {
        try {
            this.data.put("bottomSize", bottomSize);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setShortAnswer4(String shortAnswer4) {
        try {
            this.data.put("shortAnswer4", shortAnswer4);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setShortAnswer2(String shortAnswer2) {
        try {
            this.data.put("shortAnswer2", shortAnswer2);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setEmailAddress(String emailAddress) {
        try {
            this.data.put("emailAddress", emailAddress);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    /**
     * Adds the key to the nested "longAnswer3" object and creates that object on first use, so
     * later calls to setInstagram, setSnapchat or setTwitter add their keys alongside rather than
     * replacing it. If "longAnswer3" holds a non-object value, optJSONObject returns null and that
     * value is replaced by a new object.
     */
    public void setFacebook(String facebook) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject json = new JSONObject();
                json.put("facebook", facebook);
                this.data.put("longAnswer3", json);
            } else {
                this.data.getJSONObject("longAnswer3").put("facebook", facebook);
            }
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setName(String name) {
        try {
            this.data.put("name", name);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setGender(String gender) {
        try {
            this.data.put("gender", gender);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setHeight(int height) {
        try {
            this.data.put("height", height);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    /**
     * Stores the array by reference, so later additions to the caller's array appear here too.
     * CampaignManager keeps appending uploaded image IDs to the array it passed in, and they show
     * up in this entry.
     */
    public void setImages(JSONArray images) {
        try {
            this.data.put("images", images);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setInstagram(String instagram) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject json = new JSONObject();
                json.put("instagram", instagram);
                this.data.put("longAnswer3", json);
            } else {
                this.data.optJSONObject("longAnswer3").put("instagram", instagram);
            }
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setLongAnswer1(String longAnswer1) {
        try {
            this.data.put("longAnswer1", longAnswer1);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setOptIn(boolean optIn) {
        try {
            this.data.put("optIn", optIn);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setShoeSize(String shoeSize) {
        try {
            this.data.put("shoeSize", shoeSize);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setSnapchat(String snapchat) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject json = new JSONObject();
                json.put("snapchat", snapchat);
                this.data.put("longAnswer3", json);
            } else {
                this.data.optJSONObject("longAnswer3").put("snapchat", snapchat);
            }
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setTalent(String talent) {
        try {
            this.data.put("talent", talent);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setTwitter(String twitter) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject json = new JSONObject();
                json.put("twitter", twitter);
                this.data.put("longAnswer3", json);
            } else {
                this.data.getJSONObject("longAnswer3").put("twitter", twitter);
            }
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setLocation(String location) {
        try {
            this.data.put("location", location);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void setVideos(JSONArray videos) {
        try {
            this.data.put("videos", videos);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    /**
     * isNull is true for both an absent key and a JSON null, so the getter returns Java null in
     * those cases instead of the "" that optString alone would give. Most getters below use the
     * same pattern.
     */
    public String getShoeSize() {
        return data.isNull("shoeSize") ? null : data.optString("shoeSize");
    }

    public String getShortUrl() {
        return data.isNull("shortURL") ? null : data.optString("shortURL");
    }

    /**
     * Both checks must pass: "longAnswer3" is present and non-null, then "snapchat" is present
     * inside it. The || short-circuits, so the nested lookup runs only when the outer object
     * exists.
     */
    public String getSnapchat() {
        return data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("snapchat") ? null : data.optJSONObject("longAnswer3").optString("snapchat");
    }

    public JSONObject getLongAnswer3() {
        return data.isNull("longAnswer3") ? null : data.optJSONObject("longAnswer3");
    }

    public String getTopSize() {
        return data.isNull("topSize") ? null : data.optString("topSize");
    }

    public String getTumblrUrl() {
        return data.isNull("longAnswer3") ||data.optJSONObject("longAnswer3").isNull("tumblrURL") ? null : data.optJSONObject("longAnswer3").optString("tumblrURL");
    }

    public String getTwitter() {
        return data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("twitter") ? null : data.optJSONObject("longAnswer3").optString("twitter");
    }

    public String getLongAnswer2() {
        return data.isNull("longAnswer2") ? null : data.optString("longAnswer2");
    }

    public String getTwitterUrl() {
        return data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("twitterURL")  ? null : data.optJSONObject("longAnswer3").optString("twitterURL");
    }

    public String getLocation() {
        return data.isNull("location") ? null : data.optString("location");
    }

    /**
     * Prefers a stored "shortAnswer1" if it is non-empty. Otherwise it computes whole years from
     * the date of birth, and it returns null when neither is available.
     */
    public String getAge() {
        String age = data.isNull("shortAnswer1") ? null : data.optString("shortAnswer1");
        if (age != null && age.length() > 0) {
            return age;
        }

        if (getDateOfBirth() != null && getDateOfBirth().length() > 0) {
            // Date of birth is MM/dd/yyyy; calendar months are zero-based
            String[] p = getDateOfBirth().split("/");
            // A date of birth that is not three slash-separated numbers makes split or parseInt
            // throw, and this method does not catch that.
            GregorianCalendar birthDate = new GregorianCalendar(Integer.parseInt(p[2]), Integer.parseInt(p[0]) - 1, Integer.parseInt(p[1]));
            GregorianCalendar today = new GregorianCalendar();
            int yearsBetween = today.get(GregorianCalendar.YEAR) - birthDate.get(GregorianCalendar.YEAR);
            // Subtracts one when this year's birthday has not yet come. For someone born in month
            // 5 on day 20 and checked in month 5 on day 10 thirty years later, yearsBetween is 30
            // and becomes 29; on the birthday itself nothing is subtracted.
            if ((birthDate.get(GregorianCalendar.MONTH) > today.get(GregorianCalendar.MONTH)) || (birthDate.get(GregorianCalendar.MONTH) == today.get(GregorianCalendar.MONTH) && birthDate.get(GregorianCalendar.DATE) > today.get(GregorianCalendar.DATE))) {
                yearsBetween -= 1;
            }
            return String.valueOf(yearsBetween);
        }
        return null;
    }

    public String getVideoUrls() {
        return data.isNull("videoURLs") ? null : data.optString("videoURLs");
    }

    /**
     * Unlike its neighbours it skips the isNull check, so an absent key yields "" rather than
     * null.
     */
    public String getLongAnswer4() {
        return data.optString("longAnswer4");
    }

    public JSONArray getVideos() {
        try {
            return data.optJSONArray("videos");
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
        return null;
    }

    public String getBottomSize() {
        return data.isNull("bottomSize") ? null : data.optString("bottomSize");
    }

    /**
     * optInt gives 0 when the key is missing or not numeric.
     */
    public int getVoteCount() {
        return data.optInt("voteCount");
    }

    /**
     * An absent key gives false.
     */
    public boolean canUserVote() {
        return data.has("canUserVote") ? data.optBoolean("canUserVote") : false;
    }

    public JSONObject getCastingLocation() {
        return data.isNull("castingLocation") ? null : data.optJSONObject("castingLocation");
    }

    public String getShortAnswer4() {
        return data.isNull("shortAnswer4") ? null : data.optString("shortAnswer4");
    }

    public String getDateOfBirth() {
        return data.isNull("shortAnswer2") ? null : data.optString("shortAnswer2");
    }

    public String getEmailAddress() {
        return data.isNull("emailAddress") ? null : data.optString("emailAddress");
    }

    public String getLongAnswer5() {
        return data.isNull("longAnswer5") ? null : data.optString("longAnswer5");
    }

    public String getEntryId() {
        return data.isNull("entryID") ? null : data.optString("entryID");
    }

    public String getFbId() {
        return data.isNull("FBID") ? null : data.optString("FBID");
    }

    public String getFacebook() {
        return data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("facebook") ? null : data.optJSONObject("longAnswer3").optString("facebook");
    }

    public String getForename() {
        return data.isNull("forename") ? null : data.optString("forename");
    }

    public String getName() {
        return data.isNull("name") ? null : data.optString("name");
    }

    public String getGender() {
        return data.isNull("gender") ? null : data.optString("gender");
    }

    /**
     * Returns the "filename" of the last element in "videos". It returns null when the array is
     * missing or empty, and "" when that element has no "filename", as with the ID-only objects
     * CampaignManager appends after a video upload.
     */
    public String getLastVideoFilename() {
        JSONArray videos = data.optJSONArray("videos");
        if (videos == null || videos.length() == 0) {
            return null;
        }
        return videos.optJSONObject(videos.length() - 1).optString("filename");
    }

    public String getTalent() {
        return data.isNull("talent") ? null : data.optString("talent");
    }

    public boolean hasUserVoted() {
        return data.optBoolean("hasUserVoted");
    }

    /**
     * Boxed Integer so that an absent height can be returned as null.
     */
    public Integer getHeight() {
        return data.isNull("height") ? null : data.optInt("height");
    }

    public JSONArray getImages() {
        return data.isNull("images") ? null : data.optJSONArray("images");
    }

    public String getInstagramUrl() {
        return data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("instagramURL") ? null : data.optJSONObject("longAnswer3").optString("instagramURL");
    }

    public String getSurname() {
        return data.isNull("surname") ? null : data.optString("surname");
    }

    public String getLongAnswer1() {
        return data.isNull("longAnswer1") ? null : data.optString("longAnswer1");
    }

    /**
     * An absent key gives false.
     */
    public boolean isOptIn() {
        return data.optBoolean("optIn");
    }

    public boolean isValid() {
        return true;
    }
}
