/*
 * Fixed UI text in two languages: home menu labels and subject names. Each Kaz array pairs index
 * by index with its Rus twin, so both menu arrays hold 12 entries and both subject arrays 11.
 */
package welvovel.ergaliev.entapps.utilities;

public class language {
    /**
     * Twelve menu labels; any reorder or insert must be made in HomeViewMenuRus at the same index.
     */
    public static String[] HomeViewMenuKaz = {"Cынақтама",
            "Жаттап алу",
            "Iздеу",
            "Жылдам тест",
            "Бланк iздеу",
            "Гранты",
            "Жаңалықтар",
            "Афиша",
            "Оқытушылар",
            "Университеттер",
            "Колледждер",
            "Оқу орталықтары"};

    public static String[] HomeViewMenuRus = {"Тесты",
            "Закладки",
            "Поиск",
            "Экспресс тест",
            "Бланки",
            "Гранты",
            "Новости",
            "Афиша",
            "Репетиторы",
            "Вузы",
            "Колледжи",
            "Центры"};

    /**
     * Eleven subject names aligned with VPredmetyRus; index 4 is the biology entry that Var's
     * defaults point to.
     */
    public static String[] VPredmetyKaz = {"Қазақ тілі",
            "Орыс тілі",
            "Математика",
            "Қазақстан тарихы",
            "Биология",
            "География",
            "Дүние жүзі тарихы",
            "Қазақ әдебиеті",
            "Ағылшын тілі",
            "Физика",
            "Химия"};

    public static String[] VPredmetyRus = {"Казахский язык",
            "Русский язык",
            "Математика",
            "История Казахстана",
            "Биология",
            "География",
            "Всемирная история",
            "Литература",
            "Английский язык",
            "Физика",
            "Химия"};

}
