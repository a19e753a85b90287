// Loaded by StringUtils.toHtml: 1rem is a tenth of the screen width.
(function () {
    var html = document.documentElement;
    html.style.fontSize = html.clientWidth / 10 + 'px';
})();
