-- A small library and reading history (times are epoch milliseconds).
INSERT INTO sources(_id, lang, name) VALUES (1, 'en', 'Zeta Comics'), (2, 'en', 'alpha reader'), (3, 'en', '');
INSERT INTO categories(_id, name, sort) VALUES (1, 'Action', 1), (2, 'Drama', 2);
INSERT INTO mangas(_id, source, url, title, status, favorite) VALUES
    (1, 1, '/one-piece', 'One Piece', 1, 1),
    (2, 2, '/berserk', 'Berserk', 6, 1),
    (3, 0, 'monster', 'monster', 2, 0),
    (4, 3, '/vagabond', 'Vagabond', 6, 1),
    (5, 1, '/pluto', 'Pluto', 2, 1),
    (6, 1, '/berserk-deluxe', 'berserk', 2, 0);
INSERT INTO mangas_categories(manga_id, category_id) VALUES (1, 1), (2, 2), (5, 2);
INSERT INTO chapters(_id, manga_id, url, name, chapter_number) VALUES
    (11, 1, '/one-piece/1', 'Chapter 1', 1),
    (12, 1, '/one-piece/2', 'Chapter 2', 2),
    (21, 2, '/berserk/1', 'Chapter 1', 1),
    (31, 3, 'monster/1', 'Chapter 1', 1),
    (41, 4, '/vagabond/5', 'Chapter 5', 5),
    (51, 5, '/pluto/3', 'Chapter 3', 3),
    (61, 6, '/berserk-deluxe/1', 'Chapter 1', 1);
INSERT INTO history(chapter_id, last_read, time_read) VALUES
    (11, 1797400000000, 600000),
    (12, 1797500000000, 600000),
    (21, 1797300000000, 600000),
    (31, 1797200000000, 600000),
    (41, 1797100000000, 600000),
    (51, 1797000000000, 600000),
    (61, 1796900000000, 600000);
