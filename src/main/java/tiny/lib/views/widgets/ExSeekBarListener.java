package tiny.lib.views.widgets;

/**
 * Интерфейс обработчика событий {@link ExSeekBar}
 */
public interface ExSeekBarListener {

    /**
     * Вызывается в момент, когда пользватель начинает менять значение
     *
     * @param slider Виджет, чье значение меняет пользователь
     */
    void onStartTracking(final ExSeekBar slider);

    /**
     * Вызывается при изменении значения
     *
     * @param slider Виджет, чье значение изменилось
     */
    void onValueChanged(final ExSeekBar slider, final float value, boolean fromUser);

    /**
     * Вызывается в момент, когда пользователь заканчивает менять значение
     *
     * @param slider Виджет, чье значение меняет пользователь
     */
    void onStopTracking(final ExSeekBar slider);
}
