package app.city.select;

import com.velvaria.entity.CityEntity;

import app.core.module.home.city.decoration.model.SectionItem;

/**
 * A city row of the indexed city list, sorted by the pinyin of its name.
 */
public class CityItem extends SectionItem {

    private CityEntity city;

    public CityEntity getCity() {
        return city;
    }

    public CityItem setCity(CityEntity city) {
        this.city = city;
        return this;
    }

    @Override
    public String getTarget() {
        return city == null ? null : city.getCity_name();
    }
}
