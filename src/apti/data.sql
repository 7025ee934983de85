-- Seed data of the apti app's database; the build turns it into the encrypted database asset.
CREATE TABLE content (category TEXT, listItem TEXT, option1 TEXT, option2 TEXT, option3 TEXT,
                      option4 TEXT, ans TEXT, expln TEXT, test_name TEXT);
CREATE TABLE tips (topic TEXT, tip TEXT);

-- 400 generated questions: row n gets category n % 4 and test (n / 10) + 1, so every test
-- 1..40 has 10 mixed questions. Options ascend by step d; the right one sits at position pos.
WITH RECURSIVE
  seq(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM seq WHERE n < 399),
  p(n, c, i, pos, d) AS (SELECT n, n % 4, n / 4, (n / 4) % 4 + 1, n % 3 + 1 FROM seq),
  q(n, cat, sym, a, b, r, pos, d) AS (
    SELECT n,
      CASE c WHEN 0 THEN 'Addition' WHEN 1 THEN 'Subtraction'
             WHEN 2 THEN 'Multiplication' ELSE 'Division' END,
      CASE c WHEN 0 THEN '+' WHEN 1 THEN '-' WHEN 2 THEN '×' ELSE '÷' END,
      CASE c WHEN 0 THEN 10 + (i * 7) % 40                          -- a + b
             WHEN 1 THEN 10 + (i * 7) % 40 + 2 + (i * 13) % 25      -- (r + b) - b
             WHEN 2 THEN 3 + i % 12                                 -- a × b
             ELSE (9 + (i * 7) % 13) * (2 + i % 9) END,             -- (r × b) ÷ b
      CASE c WHEN 0 THEN 3 + (i * 11) % 30 WHEN 1 THEN 2 + (i * 13) % 25
             WHEN 2 THEN 3 + (i * 5) % 10 ELSE 2 + i % 9 END,
      CASE c WHEN 0 THEN 10 + (i * 7) % 40 + 3 + (i * 11) % 30 WHEN 1 THEN 10 + (i * 7) % 40
             WHEN 2 THEN (3 + i % 12) * (3 + (i * 5) % 10) ELSE 9 + (i * 7) % 13 END,
      pos, d
    FROM p)
INSERT INTO content
SELECT cat, 'What is ' || a || ' ' || sym || ' ' || b || '?',
       r + (1 - pos) * d, r + (2 - pos) * d, r + (3 - pos) * d, r + (4 - pos) * d,
       pos, a || ' ' || sym || ' ' || b || ' = ' || r, (n / 10) + 1
FROM q ORDER BY n;

INSERT INTO tips VALUES
  ('Percentage', '<h3>Percentage</h3><p>x% of y = x × y / 100. A rise of r% multiplies a value by (100 + r) / 100.</p>'),
  ('Averages', '<h3>Averages</h3><p>Average = sum of values / number of values. Sum = average × count.</p>'),
  ('Ratio', '<h3>Ratio</h3><p>To split T in the ratio a : b, the parts are T × a / (a + b) and T × b / (a + b).</p>');
