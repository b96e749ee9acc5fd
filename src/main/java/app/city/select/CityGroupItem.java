package app.city.select;

import com.velvaria.entity.CityEntity;

import java.util.List;

import app.core.module.home.city.decoration.model.SectionItem;

/**
 * A header of the indexed city list holding a group of cities (the located city, the hot
 * cities). It keeps its own title and index tag instead of a pinyin letter.
 */
public class CityGroupItem extends SectionItem {

    private List<CityEntity> cities;
    private final String title;

    public CityGroupItem(List<CityEntity> cities, String title, String indexTag) {
        this.cities = cities;
        this.title = title;
        setIndexTag(indexTag);
    }

    public List<CityEntity> getCities() {
        return cities;
    }

    public CityGroupItem setCities(List<CityEntity> cities) {
        this.cities = cities;
        return this;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSectionTitle() {
        return title;
    }
}
